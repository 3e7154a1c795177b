// A unit converter: units maps each unit's name to its size in the page's base unit.
function converter(title, units) {
  document.title = title;
  document.body.insertAdjacentHTML('afterbegin', '<p><input id="number" type="number" value="1"> ' +
      '<select id="from"></select></p><p>= <b id="result"></b> <select id="to"></select></p>');
  var number = document.getElementById('number');
  var from = document.getElementById('from');
  var to = document.getElementById('to');
  var result = document.getElementById('result');
  for (var name in units) {
    from.add(new Option(name, units[name]));
    to.add(new Option(name, units[name]));
  }
  to.selectedIndex = 1;
  function update() {
    var value = parseFloat(number.value);
    result.textContent = isNaN(value) ? '' : String(+(value * from.value / to.value).toPrecision(12));
  }
  number.oninput = from.onchange = to.onchange = update;
  update();
}

/*
 * Converts text to numbers, falling back to zero, and turns a pollutant concentration into a
 * sub-index from 0 to 500. The three parse helpers catch every exception and return 0, so a caller
 * cannot tell bad text from a real zero. getCNIAQI works in three steps. It picks the breakpoint
 * band for the pollutant key that holds the value, interpolates linearly between that band's index
 * limits, then rounds up and caps the result at 500. The class holds no state, and every method is
 * static and independent.
 */
package com.drarodex.utils;

public class TransUnitUtil {

    /**
     * Parses a whole decimal number. Null, blank or decimal text such as "1.5", and values outside
     * int range such as "3000000000", all throw inside parseInt and come back as 0.
     */
    public static int getInt(String count){
        try {
            return Integer.parseInt(count);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Reads the text as whole degrees Celsius and returns Fahrenheit rounded to the nearest long.
     * "25" gives 25*1.8+32 = 77, and "-40" gives -40. Since the text goes through
     * Integer.parseInt, "25.5" fails and returns 0, not 78.
     */
    public static long getF(String count){
        try {
            return Math.round(Integer.parseInt(count) * 1.8 + 32);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Accepts anything Double.parseDouble accepts, including exponents and surrounding whitespace.
     * Null and malformed text return 0.0.
     */
    public static double getDouble(String count){
        try {
            return Double.parseDouble(count);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Zero or negative concentrations return 0 before the key is looked at. Otherwise a null param
     * throws NullPointerException from the string switch. Each case sets the concentration band
     * (Clow..Chigh) and the index band (IAQIlow..IAQIhigh) from the first band whose upper limit
     * is at least the value. A value exactly on a limit therefore maps to the lower band's
     * IAQIhigh, e.g. pm25 35 gives 50.
     */
    public static int getCNIAQI(double value, String param){
        double Clow, Chigh, IAQIlow, IAQIhigh,C,result;
        if (value <= 0)
            return 0;
        switch (param) {
            // Example: pm25 50 falls in 35–75, which maps to 50–100. That gives
            // (100-50)/(75-35)*(50-35)+50 = 68.75, rounded up to 69.
            case "pm25":
                if (value <= 35) {
                    Clow = 0;
                    Chigh = 35;
                    IAQIlow = 0;
                    IAQIhigh = 50;
                } else if (value <= 75) {
                    Clow = 35;
                    Chigh = 75;
                    IAQIlow = 50;
                    IAQIhigh = 100;
                } else if (value <= 115) {
                    Clow = 75;
                    Chigh = 115;
                    IAQIlow = 100;
                    IAQIhigh = 150;
                } else if (value <= 150) {
                    Clow = 115;
                    Chigh = 150;
                    IAQIlow = 150;
                    IAQIhigh = 200;
                } else if (value <= 250) {
                    Clow = 150;
                    Chigh = 250;
                    IAQIlow = 200;
                    IAQIhigh = 300;
                } else if (value <= 350) {
                    Clow = 250;
                    Chigh = 350;
                    IAQIlow = 300;
                    IAQIhigh = 400;
                } else {
                    Clow = 350;
                    Chigh = 500;
                    IAQIlow = 400;
                    IAQIhigh = 500;
                }
                C = value;
                break;
            case "pm10":
                if (value <= 50) {
                    Clow = 0;
                    Chigh = 50;
                    IAQIlow = 0;
                    IAQIhigh = 50;
                } else if (value <= 150) {
                    Clow = 50;
                    Chigh = 150;
                    IAQIlow = 50;
                    IAQIhigh = 100;
                } else if (value <= 250) {
                    Clow = 150;
                    Chigh = 250;
                    IAQIlow = 100;
                    IAQIhigh = 150;
                } else if (value <= 350) {
                    Clow = 250;
                    Chigh = 350;
                    IAQIlow = 150;
                    IAQIhigh = 200;
                } else if (value <= 420) {
                    Clow = 350;
                    Chigh = 420;
                    IAQIlow = 200;
                    IAQIhigh = 300;
                } else if (value <= 500) {
                    Clow = 420;
                    Chigh = 500;
                    IAQIlow = 300;
                    IAQIhigh = 400;
                } else {
                    Clow = 500;
                    Chigh = 600;
                    IAQIlow = 400;
                    IAQIhigh = 500;
                }
                C = value;
                break;
            case "co":
                if (value <= 5) {
                    Clow = 0;
                    Chigh = 5;
                    IAQIlow = 0;
                    IAQIhigh = 50;
                } else if (value <= 10) {
                    Clow = 5;
                    Chigh = 10;
                    IAQIlow = 50;
                    IAQIhigh = 100;
                } else if (value <= 35) {
                    Clow = 10;
                    Chigh = 35;
                    IAQIlow = 100;
                    IAQIhigh = 150;
                } else if (value <= 60) {
                    Clow = 35;
                    Chigh = 60;
                    IAQIlow = 150;
                    IAQIhigh = 200;
                } else if (value <= 90) {
                    Clow = 60;
                    Chigh = 90;
                    IAQIlow = 200;
                    IAQIhigh = 300;
                } else if (value <= 120) {
                    Clow = 90;
                    Chigh = 120;
                    IAQIlow = 300;
                    IAQIhigh = 400;
                } else if (value <= 150) {
                    Clow = 120;
                    Chigh = 150;
                    IAQIlow = 400;
                    IAQIhigh = 500;
                } else {
                    Clow = 120;
                    Chigh = 150;
                    IAQIlow = 400;
                    IAQIhigh = 500;
                }
                C = value;
                break;
            case "no2":
                if (value <= 100) {
                    Clow = 0;
                    Chigh = 100;
                    IAQIlow = 0;
                    IAQIhigh = 50;
                } else if (value <= 200) {
                    Clow = 100;
                    Chigh = 200;
                    IAQIlow = 50;
                    IAQIhigh = 100;
                } else if (value <= 700) {
                    Clow = 200;
                    Chigh = 700;
                    IAQIlow = 100;
                    IAQIhigh = 150;
                } else if (value <= 1200) {
                    Clow = 700;
                    Chigh = 1200;
                    IAQIlow = 150;
                    IAQIhigh = 200;
                } else if (value <= 2340) {
                    Clow = 1200;
                    Chigh = 2340;
                    IAQIlow = 200;
                    IAQIhigh = 300;
                } else if (value <= 3090) {
                    Clow = 2340;
                    Chigh = 3090;
                    IAQIlow = 300;
                    IAQIhigh = 400;
                } else if (value <= 3840) {
                    Clow = 3090;
                    Chigh = 3840;
                    IAQIlow = 400;
                    IAQIhigh = 500;
                } else {
                    Clow = 3090;
                    Chigh = 3840;
                    IAQIlow = 400;
                    IAQIhigh = 500;
                }
                C = value;
                break;
            case "so2":
                if (value <= 150) {
                    Clow = 0;
                    Chigh = 150;
                    IAQIlow = 0;
                    IAQIhigh = 50;
                } else if (value <= 500) {
                    Clow = 150;
                    Chigh = 500;
                    IAQIlow = 50;
                    IAQIhigh = 100;
                } else if (value <= 650) {
                    Clow = 500;
                    Chigh = 650;
                    IAQIlow = 100;
                    IAQIhigh = 150;
                } else if (value <= 800) {
                    Clow = 650;
                    Chigh = 800;
                    IAQIlow = 150;
                    IAQIhigh = 200;
                } else if (value <= 1600) {
                    Clow = 800;
                    Chigh = 1600;
                    IAQIlow = 200;
                    IAQIhigh = 300;
                } else if (value <= 2100) {
                    Clow = 1600;
                    Chigh = 2100;
                    IAQIlow = 300;
                    IAQIhigh = 400;
                } else if (value <= 2620) {
                    Clow = 2100;
                    Chigh = 2620;
                    IAQIlow = 400;
                    IAQIhigh = 500;
                } else {
                    Clow = 2100;
                    Chigh = 2620;
                    IAQIlow = 400;
                    IAQIhigh = 500;
                }
                C = value;
                break;
            case "o3":
                if (value <= 160) {
                    Clow = 0;
                    Chigh = 160;
                    IAQIlow = 0;
                    IAQIhigh = 50;
                } else if (value <= 200) {
                    Clow = 160;
                    Chigh = 200;
                    IAQIlow = 50;
                    IAQIhigh = 100;
                } else if (value <= 300) {
                    Clow = 200;
                    Chigh = 300;
                    IAQIlow = 100;
                    IAQIhigh = 150;
                } else if (value <= 400) {
                    Clow = 300;
                    Chigh = 400;
                    IAQIlow = 150;
                    IAQIhigh = 200;
                } else if (value <= 800) {
                    Clow = 400;
                    Chigh = 800;
                    IAQIlow = 200;
                    IAQIhigh = 300;
                } else if (value <= 1000) {
                    Clow = 800;
                    Chigh = 1000;
                    IAQIlow = 300;
                    IAQIhigh = 400;
                } else if (value <= 1200) {
                    Clow = 1000;
                    Chigh = 1200;
                    IAQIlow = 400;
                    IAQIhigh = 500;
                } else {
                    Clow = 1000;
                    Chigh = 1200;
                    IAQIlow = 400;
                    IAQIhigh = 500;
                }
                C = value;
                break;
            // Unknown keys leave both ranges at zero, so the formula divides 0 by 0 and gets NaN.
            // (int) Math.ceil(NaN) is 0, so an unknown pollutant returns 0 instead of throwing.
            default:
                Clow = 0;
                Chigh = 0;
                IAQIlow = 0;
                IAQIhigh = 0;
                C = value;
        }
        // Linear interpolation inside the chosen band. A value at Chigh gives exactly IAQIhigh.
        result = ((IAQIhigh - IAQIlow)/(Chigh - Clow) * (C - Clow) + IAQIlow);
        //结果最大为500
        int index;
        int maxValue = 500;
        // Rounds up, so any fraction counts toward the next whole index: 68.01 becomes 69.
        index = (int) Math.ceil(result);
        return index > maxValue ? maxValue : index;
    }
}

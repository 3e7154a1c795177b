/*
 * Stand-in for easypermissions' EasyPermissions (the served library lacks the policy-list
 * request): checks permissions, explains them in a dialog before the system request, and hands
 * the result to the callbacks and to the method marked @AfterPermissionGranted.
 */
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.db.policylib.PermissionPolicy;
import com.db.policylib.Policy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (!Policy.getInstance().hasPermission(context, perm)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows each policy's title and description under the rationale; confirming asks the system
     * for the permissions on behalf of the fragment.
     */
    public static void requestPermissions(Fragment host, String rationale, int requestCode,
                                          List<PermissionPolicy> policies, String... perms) {
        // The dialog always shows, even when every permission is already held or no rationale is
        // due; the library then reports all granted at once or asks the system directly.
        StringBuilder message = new StringBuilder();
        for (PermissionPolicy policy : policies) {
            message.append(policy.getTitle()).append('\n').append(policy.getDes()).append('\n');
        }
        // It has no cancel button and cannot be cancelled, so the only way out is the system
        // request; the library's rationale dialog also offers a negative button.
        AlertDialog.Builder builder = new AlertDialog.Builder(host.requireContext())
                .setTitle(rationale)
                .setMessage(message.toString().trim())
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> host.requestPermissions(perms, requestCode));
        if (!policies.isEmpty()) {
            builder.setIcon(policies.get(0).getIcon());
        }
        builder.show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /** True when a denied permission may no longer be asked for. */
    public static boolean somePermissionPermanentlyDenied(Fragment host, List<String> perms) {
        for (String perm : perms) {
            if (!host.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation != null && annotation.value() == requestCode) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot run " + method, e);
                    }
                }
            }
        }
    }
}

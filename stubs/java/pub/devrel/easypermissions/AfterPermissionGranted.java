// Stand-in for EasyPermissions' pub.devrel.easypermissions.AfterPermissionGranted: a small
// stand-in written for this project. EasyPermissions.onRequestPermissionsResult runs the method
// when every permission of this request code was granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}

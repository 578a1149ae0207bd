// Stands in for EasyPermissions 0.2.x @AfterPermissionGranted (pub.devrel.easypermissions): marks the
// no-argument method EasyPermissions.onRequestPermissionsResult calls once every asked permission is granted.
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

package com.talvavan.lingjidashi.base.lib.utils.lunarpicker;

/**
 * The name the call page uses for {@link PermissionRequest}: requests permissions as an Observable of
 * {@link PermissionRequest.PermissionResult}.
 */
public class PermissionHelper extends PermissionRequest {
}

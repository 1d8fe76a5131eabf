package com.vallevik.app.bean;

/**
 * Body of editVendorProfile. The profile screen that would fill it is not in the tree, so it
 * carries no field.
 */
public class EditVendorProfileRequest {
}

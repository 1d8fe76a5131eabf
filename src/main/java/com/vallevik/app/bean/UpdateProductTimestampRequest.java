package com.vallevik.app.bean;

/**
 * Body of productupdatedetail. Nothing in the tree fills it, so it carries no field.
 */
public class UpdateProductTimestampRequest {
}

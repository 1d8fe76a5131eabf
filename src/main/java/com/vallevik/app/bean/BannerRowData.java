/*
 * Holds title, subtitle and image URL strings, each starting empty, with no accessors.
 */
package com.vallevik.app.bean;

public class BannerRowData {

    private String title = "";
    private String subtitle = "";
    private String imageUrl = "";
}

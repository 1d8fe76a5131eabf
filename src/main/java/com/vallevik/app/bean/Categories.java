/*
 * Wraps a category name and treats two instances as equal when their names match ignoring case.
 */
package com.vallevik.app.bean;

public class Categories {
    String name;

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Categories){
            return ((Categories) obj).getName() != null && ((Categories) obj).getName().equalsIgnoreCase(getName());
        }
        return false;
    }

    /**
     * Names that match ignoring case give the same hash, as equals requires.
     */
    @Override
    public int hashCode() {
        if (name == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < name.length(); i++) {
            // Passing each char through upper then lower case mirrors equalsIgnoreCase; for
            // example "Ab" and "AB" both give 31*97+98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
        }
        return h;
    }
}

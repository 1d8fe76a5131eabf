package com.vallevik.app.bean;

public class Categories {
    String name;

    public String getName() {
        return name;
    }

    /**
     * Two categories are equal when their names match ignoring case.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Categories){
            return ((Categories) obj).getName() != null && ((Categories) obj).getName().equalsIgnoreCase(getName());
        }
        return false;
    }
}

package com.vallevik.app.bean.catalogue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One option of a catalogue product (for example the pack size) with its values, as productNeev
 * sends it. Ids arrive as text.
 */
public class Option {

    @SerializedName("product_option_id")
    @Expose
    private String productOptionId;

    @SerializedName("option_id")
    @Expose
    private String optionId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("required")
    @Expose
    private String required;

    @SerializedName("option_value")
    @Expose
    private List<OptionValue> optionValues;

    public String getProductOptionId() {
        return productOptionId;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getRequired() {
        return required;
    }

    public List<OptionValue> getOptionValues() {
        return optionValues;
    }

    /**
     * One value of the option; only its two ids are read.
     */
    public static class OptionValue {

        @SerializedName("product_option_value_id")
        @Expose
        private String productOptionValueId;

        @SerializedName("option_value_id")
        @Expose
        private String optionValueId;

        public String getProductOptionValueId() {
            return productOptionValueId;
        }

        public String getOptionValueId() {
            return optionValueId;
        }
    }
}

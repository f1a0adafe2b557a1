/*
 * Jackson maps isBuyFree and the plan list from the JSON keys of the same names. Each ListDTO is
 * one plan, and its fields are read through getters.
 */
package com.galvovel.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The member plans. isBuyFree "1" means the free plan has been taken already.
 */
public class VipSettingConfigBean {
    @JsonProperty("isBuyFree")
    private String isBuyFree;
    @JsonProperty("list")
    private List<ListDTO> list;

    public String getIsBuyFree() {
        return isBuyFree;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        @JsonProperty("id")
        private int id;
        @JsonProperty("name")
        private String name;
        /**
         * amount and discount are boxed Integer, so a missing or null value stays null rather than
         * becoming 0, and unboxing it throws a NullPointerException.
         */
        @JsonProperty("amount")
        private Integer amount;
        @JsonProperty("discount")
        private Integer discount;
        @JsonProperty("consumeDesc")
        private String consumeDesc;
        @JsonProperty("unit")
        private String unit;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getAmount() {
            return amount;
        }

        public Integer getDiscount() {
            return discount;
        }

        public String getConsumeDesc() {
            return consumeDesc;
        }

        public String getUnit() {
            return unit;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

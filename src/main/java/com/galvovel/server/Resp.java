/*
 * Generic reply envelope; the errno, errmsg and data keys map onto these fields, with Data as the
 * payload type.
 */
package com.galvovel.server;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Resp<Data> {
    @JsonProperty("errno")
    public int errorNo;


    @JsonProperty("errmsg")
    public String errMsg;

    @JsonProperty("data")
    public Data data;
}

/*
 * Gson model of an e-invoice check reply: an error code, a message and an optional data object
 * with the name, sender unit label and taxpayer flag.
 */
package com.bratemex.tcaree.utils;

import com.google.gson.annotations.SerializedName;

public class EfaturaKontrolResponse {

    @SerializedName("data")
    public DataResponse data;

    @SerializedName("error")
    public int error;

    @SerializedName("message")
    public String message;

    public class DataResponse{

        @SerializedName("isim")
        public String isim;

        @SerializedName("gonderici_birim_etiketi")
        public String gondericiBirimEtiketi;

        @SerializedName("mukellef")
        public int mukellef;
    }
}

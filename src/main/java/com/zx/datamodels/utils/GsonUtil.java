/*
 * Builds one shared Gson that differs from the defaults only in how java.util.Date is written and
 * read.
 */
package com.zx.datamodels.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * The JSON form shared by the app and its server: field names as declared, null fields left out,
 * dates as epoch milliseconds.
 */
public class GsonUtil {

    /**
     * A Gson instance is thread-safe once built, so this single static one serves every caller.
     */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override
                public void write(JsonWriter out, Date value) throws IOException {
                    // The adapter is registered without nullSafe(), so it writes null itself; with
                    // null serialization off, the writer then drops the field.
                    if (value == null) {
                        out.nullValue();
                    } else {
                        // For example, a Date one and a half seconds after the epoch is written as
                        // the number 1500.
                        out.value(value.getTime());
                    }
                }

                @Override
                public Date read(JsonReader in) throws IOException {
                    // A JSON null must be consumed with nextNull, because nextLong would throw on
                    // it.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    // Formatted date text instead of a number makes nextLong throw, so both sides
                    // must send milliseconds.
                    return new Date(in.nextLong());
                }
            })
            .create();
}

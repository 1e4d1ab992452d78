/*
 * Wraps a list of FMChannel in the private field Data, reached only through its getter and setter.
 */
package com.zendelix.oomtt.entity;

import java.util.List;

public class FMEntity {

    private List<FMChannel> Data;

    public List<FMChannel> getData() {
        return Data;
    }

    public void setData(List<FMChannel> data) {
        Data = data;
    }
}

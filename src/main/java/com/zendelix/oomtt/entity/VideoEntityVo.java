/*
 * LitePal-backed record holding a title and a dbId string. Extending LitePalSupport gives it the
 * library's save and query methods.
 */
package com.zendelix.oomtt.entity;

import org.litepal.crud.LitePalSupport;

public class VideoEntityVo extends LitePalSupport {

    private String title;

    private String dbId;

    public String getDbId() {
        return dbId;
    }

    public String getTitle() {
        return title;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

// Stand-in for the JSON:API library's JsonApiError: one entry of a document's "errors" array.
package com.birbit.jsonapi;

public class JsonApiError {
    private String id;
    private String status;
    private String code;
    private String title;
    private String detail;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}

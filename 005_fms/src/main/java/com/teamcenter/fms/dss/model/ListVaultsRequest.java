/*
 * Jackson-mapped request body for listing vaults: a ListResourceOptions choice, a string-to-string
 * tag filter map and a page index and size. The class only stores the values; no checks are made
 * on paging or on the filters. Because pageIndex and pageSize are primitive ints, a JSON body that
 * leaves them out yields 0 rather than null, while option and tagFilters stay null.
 */
package com.teamcenter.fms.dss.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Map;

/**
 * ignoreUnknown makes Jackson skip JSON keys with no matching property instead of failing, and the
 * property order fixes the key order when writing JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ "option", "tagFilters", "pageIndex", "pageSize" })
public class ListVaultsRequest {

    /**
     * Option enum
     *
     */
    @JsonProperty("option")
    @JsonPropertyDescription("Option enum - all/owned/shared")
    private ListResourceOptions option;
    /**
     * Vault tag filters
     *
     */
    @JsonProperty("tagFilters")
    @JsonPropertyDescription("Vault tag filters to use for query")
    private Map<String, String> tagFilters;
    /**
     * Page index
     *
     */
    @JsonProperty("pageIndex")
    @JsonPropertyDescription("Page index for the query")
    private int pageIndex;
    /**
     * Page size
     *
     */
    @JsonProperty("pageSize")
    @JsonPropertyDescription("Page size for the query")
    private int pageSize;

    /**
     * Option enum
     *
     */
    @JsonProperty("option")
    public ListResourceOptions getOption() {
        return option;
    }

    /**
     * Option enum
     *
     */
    @JsonProperty("option")
    public void setOption(ListResourceOptions option) {
        this.option = option;
    }

    /**
     * Vault tag filters
     *
     */
    @JsonProperty("tagFilters")
    public Map<String, String> getTagFilters() {
        // Returns the same map instance the setter received, so edits made through it change this
        // request.
        return tagFilters;
    }

    /**
     * Vault tag filters
     *
     */
    @JsonProperty("tagFilters")
    public void setTagFilters(Map<String, String> tagFilters) {
        this.tagFilters = tagFilters;
    }

    /**
     * Page index
     *
     */
    @JsonProperty("pageIndex")
    public int getPageIndex() {
        // 0 when the JSON did not carry pageIndex, since the field is a primitive int.
        return pageIndex;
    }

    /**
     * Page index
     *
     */
    @JsonProperty("pageIndex")
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
    /**
     * Page size
     *
     */
    @JsonProperty("pageSize")
    public int getPageSize() {
        // Like pageIndex, this falls back to 0 when absent; nothing here turns 0 into a default
        // page size.
        return pageSize;
    }

    /**
     * Page size
     *
     */
    @JsonProperty("pageSize")
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}

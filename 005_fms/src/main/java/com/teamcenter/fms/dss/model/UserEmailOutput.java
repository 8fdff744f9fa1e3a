/*
 * Jackson-mapped response carrying a user's email address and its validation flag. The flag is a
 * String, not a boolean, so it holds whatever text the JSON supplied. Null fields are omitted when
 * writing JSON, unknown keys are ignored when reading it, and toString gives a readable dump for
 * logs.
 */
package com.teamcenter.fms.dss.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL drops emailAddress or isValidated from the JSON output when they are null, instead of
 * writing them as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ "emailAddress", "isValidated" })
public class UserEmailOutput {

    /**
     * Email address
     *
     */
    @JsonProperty("emailAddress")
    @JsonPropertyDescription("Email Address")
    private String emailAddress;
    /**
     * isValidated
     *
     */
    @JsonProperty("isValidated")
    @JsonPropertyDescription("isValidated")
    private String isValidated;

    /**
     * Email address
     *
     */
    @JsonProperty("emailAddress")
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Email address
     *
     */
    @JsonProperty("emailAddress")
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * isValidated
     *
     */
    @JsonProperty("isValidated")
    public String getIsValidated() {
        return isValidated;
    }

    /**
     * isValidated
     *
     */
    @JsonProperty("isValidated")
    public void setIsValidated(String isValidated) {
        this.isValidated = isValidated;
    }

    // Builds the class name, "@", the identity hash in hex, then the bracketed fields.
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // identityHashCode ties the hex part to this object's identity, not to its field values.
        sb.append(UserEmailOutput.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("emailAddress");
        sb.append('=');
        // A null field prints as "<null>", so a fresh object gives
        // "...UserEmailOutput@<hex>[emailAddress=<null>,isValidated=<null>]".
        sb.append(((this.emailAddress == null)?"<null>":this.emailAddress));
        sb.append(',');
        sb.append("isValidated");
        sb.append('=');
        sb.append(((this.isValidated == null)?"<null>":this.isValidated));
        sb.append(']');
        return sb.toString();
    }

}

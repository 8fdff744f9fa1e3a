/*
 * Holds one header name and its list of values, split on commas and trimmed. parse turns a raw
 * "name: value" line into a header, while addValue and addValues append more values to an existing
 * one, as when a header repeats or continues onto another line. toString joins the values back
 * with ", ", and equals and hashCode compare the name case-sensitively along with the value list.
 */
package com.teamcenter.tctp;

import java.util.ArrayList;
import java.util.List;

/**
 * The TctpHeader class implements the TCTP request and response header line handling methods.
 */
public final class TctpHeader {

	private final String name;
	/**
	 * Null when no usable value was given; getValue and getValues report both null and an empty
	 * list as null.
	 */
	private List<String> value = null;
	
	public TctpHeader(String name, String value) {
		super();
		if (name == null) throw new IllegalArgumentException("Header name may not be null.");
		if (name.trim().length() == 0) throw new IllegalArgumentException("Header name may not be empty.");
		
		this.name = name;
		this.value = parseValue(value);
	}

	public String getName() { return name; }

	public String getValue() {
		if (this.value == null || this.value.size() == 0) return null;
		return this.value.get(0);
	}
	
	public List<String> getValues() {
		if (this.value == null || this.value.size() == 0) return null;
		return this.value;
	}

	public void setValue(String value) { this.value = parseValue(value); }
	
	public void addValue(String value) {
		List<String> val = parseValue(value);
		if (val != null) {
			if (this.value == null) {
				this.value = new ArrayList<String>();
			}
			this.value.addAll(val);
		}
	}
	
	public void addValues(List<String> values) {
		if (values != null) {
			for (String value : values) {
				addValue(value);
			}
		}
	}
	
	/**
	 * Trims each comma-separated piece, so "a, b,,c" gives [a, b, "", c]; null or whitespace-only
	 * input yields null rather than an empty list.
	 */
	private static List<String> parseValue(String value) {
		List<String> result = null;
		if (value != null && value.trim().length() != 0) {
			result = new ArrayList<String>();
			if (value.indexOf(',') == -1) {
				result.add(value.trim());
			} else {
				String[] vals = value.split(",");
				for (String val : vals) {
					result.add(val.trim());
				}
			}
		}
		
		return result;
	}
	
	/**
	 * A null or blank line returns null instead of throwing, so callers must check for it.
	 */
	public static TctpHeader parse(String header) throws TctpParseException {
		TctpHeader hdr = null;
		if (header != null && header.trim().length() != 0) {
			String temp = header.trim();

			// Splits at the first colon only, so "Host: x:80" gives the name Host and the value
			// "x:80".
			int colon = temp.indexOf(':');
			if (colon == -1) {
				throw new TctpParseException("Invalid header: " + temp);
			}

			String name = temp.substring(0, colon).trim();
			if (name.length() == 0) {
				throw new TctpParseException("Invalid header name: " + temp);
			}
			
			String value = null;
			// A line ending right after the colon leaves the value null.
			if (temp.length() > colon + 1) {
				value = temp.substring(colon + 1).trim();
			}
			
			hdr = new TctpHeader(name, value);
		}

		return hdr;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append(getName()).append(": ");
		List<String> values = getValues();
		if (values != null && values.size() > 0) {
			result.append(values.get(0));
			for (int i=1; i<values.size(); i++) {
				result.append(", ").append(values.get(i));
			}
		}
		return result.toString();
	}
	
	@Override
	public int hashCode() {
		return this.name.hashCode() ^ (this.value == null ? 0 : this.value.hashCode());
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof TctpHeader)) return false;
		TctpHeader header = (TctpHeader)obj;
		if (this.name.equals(header.getName())) {
			return (this.value == null ? header.value == null : this.value.equals(header.value));
		}
		return false;
	}
}

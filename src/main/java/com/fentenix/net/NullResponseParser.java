/*
 * Response parser that discards its input and always returns null.
 */
package com.fentenix.net;

import com.fentenix.core.net.api.ResponseParser;

import org.json.JSONObject;

class NullResponseParser implements ResponseParser {
    @Override
    public JSONObject parse(String response) {
        return null;
    }
}

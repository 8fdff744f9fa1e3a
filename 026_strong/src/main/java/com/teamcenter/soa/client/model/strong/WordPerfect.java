/*
 * Dataset subclass with no members of its own; the constructor forwards type and uid unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class WordPerfect extends Dataset 
{
    public WordPerfect( Type type, String uid ) {
        super( type, uid );
    }
}

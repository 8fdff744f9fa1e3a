/*
 * Dataset subclass with no members of its own; its constructor passes type and uid straight to
 * Dataset.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class VisMovieCapture extends Dataset 
{
    public VisMovieCapture( Type type, String uid ) {
        super( type, uid );
    }
}

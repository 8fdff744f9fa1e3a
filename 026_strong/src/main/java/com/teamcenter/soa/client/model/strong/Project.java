package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Class Project
 * The {@code Project} object represents a container of data for a multiple-user design.
 *
 */
public class Project extends TC_Project
{
    public Project(Type type, String uid)
    {
        super(type, uid);
    }
}

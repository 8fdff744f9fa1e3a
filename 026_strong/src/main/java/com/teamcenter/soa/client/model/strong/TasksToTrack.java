package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
* List of work items that a user is tracking.
* <br>
* <br>Type hierarchy:
* <br>ModelObject
* <br>&nbsp&nbsp&nbsp&nbspWorkspaceObject
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspFolder
* <br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbspTaskInbox
**/
@SuppressWarnings("unused")
public class TasksToTrack extends TaskInbox
{
    /**
     * A TaskInbox subtype that adds nothing; it inherits all of the inbox getters, including
     * tasks_to_track.
     */
    public TasksToTrack(Type type, String uid)
    {
        super(type, uid);
    }


}

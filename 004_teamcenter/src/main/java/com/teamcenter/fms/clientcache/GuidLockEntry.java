/*
 * Holds which thread locked a GUID, its reason and its access mode, all fixed at construction;
 * GuidLockStore keeps one entry per locked GUID and reads it for ownership checks and trace dumps.
 */
package com.teamcenter.fms.clientcache;

public class GuidLockEntry
{
  final Thread thread;
  final String reason;
  final GuidLockStore.ACCESS_TYPE accessType;

  GuidLockEntry(Thread initialThread, String because, GuidLockStore.ACCESS_TYPE access)
  {
    thread = initialThread;
    reason = because;
    accessType = access;
  }

  public void dumpLockers(StringBuilder sb, String guid)
  {
    sb.append("*");
    sb.append(" ");
    sb.append(thread.getName());
    sb.append(" has GUID '");
    sb.append(guid);
    sb.append("' locked in ");
    sb.append(accessType.toString());
    sb.append(" mode for ");
    sb.append(reason);
    sb.append(".");
    sb.append("\n");
  }

  /**
   * Compares references, so reentry succeeds only for the exact thread that created the entry.
   */
  public boolean lockedBy(Thread caller)
  {
    return thread == caller;
  }

  public Thread getThread()
  {
    return thread;
  }

  public GuidLockStore.ACCESS_TYPE getAccessType()
  {
    return accessType;
  }

  public String getReason()
  {
    return reason;
  }
}

/*
 * A bound service keeps an in-memory list of ActivityRecord entries and exposes it through a
 * binder stub returned from onBind. Each entry holds a client binder, a code, a task id and a
 * uuid. Clients add entries with attachSession, look them up by uuid (queryStatus) or by code and
 * uuid (addToList), ask for the lowest free code from 0 to 9 (getSessionCount), rewrite uuids per
 * task (removeFromList) and drop an entry by code (isEnabled). Every stub method locks on the
 * service instance, so binder threads change the list one call at a time. A task id of -1 keeps an
 * entry from counting in the lookups.
 */
package com.hihonor.collectcenter.view.preview;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

import unnamed.ActivityRecord;
import unnamed.Logger;

/**
 * 管理预览界面Activity记录的服务
 */
public class PreviewActivityManagerService extends Service {
    /**
     * The stub methods read and change this list only while holding the service's monitor.
     */
    public final ArrayList<ActivityRecord> activityRecords = new ArrayList<>();

    public class PreviewActivityManagerStub extends unnamed.PreviewActivityManagerStub {
        private PreviewActivityManagerStub() {
            // Registers this stub under the descriptor string, so a queryLocalInterface with the
            // same descriptor in this process returns the stub itself.
            this.attachInterface(this, "com.hihonor.collectcenter.IPreviewActivityManager"); // interface identification
        }

        @Override
        public final void removeFromList(int taskId, String activeUuid) {
            synchronized (PreviewActivityManagerService.this) {
                try {
                    // Iterates a snapshot copy because the loop removes and re-adds records, and
                    // changing activityRecords while iterating it directly would throw
                    // ConcurrentModificationException. Each record with the task id is moved to
                    // the end of the list with its uuid replaced. A null activeUuid changes
                    // nothing.
                    for (ActivityRecord r : new ArrayList<>(activityRecords)) {
                        if (r.taskId == taskId && (activeUuid != null)) {
                            activityRecords.remove(r);
                            r.uuid = activeUuid;
                            activityRecords.add(r);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(PreviewActivityManagerService.class.getSimpleName(), "resetActicityList Exception.");
                }
            }
        }

        @Override
        public final int getSessionCount() {
            synchronized (PreviewActivityManagerService.this) {
                try {
                    // Returns the smallest code in 0..9 not held by a live record, that is, one
                    // whose taskId is not -1. For example, live records with codes 0, 1 and 3 give
                    // 2, and an empty list gives 0.
                    for (int i = 0; i < 10; i++) {
                        boolean find = false;
                        for (int j = 0; j < activityRecords.size(); j++) {
                            if (activityRecords.get(j) != null && activityRecords.get(j).code == i
                                && activityRecords.get(j).taskId != -1) {
                                find = true;
                                break;
                            }
                        }

                        if (!find) {
                            return i;
                        }
                    }

                    // Reached only when all ten codes are live. It falls back to the code of the
                    // first record in the list.
                    return activityRecords.get(0).code;
                } catch (Exception e) {
                    Logger.error(PreviewActivityManagerService.class.getSimpleName(), "getActivityIndex Exception.");
                }

                return -1;
            }
        }

        @Override
        public final int queryStatus(String lock) {
            synchronized (PreviewActivityManagerService.this) {
                try {
                    for (int i = 0; i < activityRecords.size(); i++) {
                        ActivityRecord record = activityRecords.get(i);
                        if (lock != null && record != null) {
                            // A record without a uuid is compared as an empty string instead of
                            // throwing. The comparison ignores case, so "ab" matches "AB".
                            String uuid = (record.uuid != null) ? record.uuid : "";
                            if (uuid.compareToIgnoreCase(lock) == 0 && record.taskId != -1) {
                                // Returns the first live match in list order. The result is -1
                                // when nothing matches, when lock is null or when an exception is
                                // caught.
                                return record.code;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(PreviewActivityManagerService.class.getSimpleName(), "getActivityCodeWithUuid Exception.");
                }

                return -1;
            }
        }

        @Override
        public final void attachSession(IBinder appCallback, int code, int taskId, String activeUuid) {
            synchronized (PreviewActivityManagerService.this) {
                try {
                    // Duplicates are not checked, so attaching the same code twice adds a second
                    // record, and the lookups return whichever comes first.
                    activityRecords.add(new ActivityRecord(PreviewActivityManagerService.this, appCallback, code, taskId, activeUuid));
                } catch (Exception e) {
                    Logger.error(PreviewActivityManagerService.class.getSimpleName(), "putActivity Exception.");
                }
            }
        }

        @Override
        public final boolean isEnabled(int code) {
            synchronized (PreviewActivityManagerService.this) {
                try {
                    for (int i = 0; i < activityRecords.size(); i++) {
                        ActivityRecord record = activityRecords.get(i);
                        if (record != null && record.code == code) {
                            IBinder bnd = record.binder;
                            if (bnd != null) {
                                // Only the first record with this code that has a non-null binder
                                // is removed, after it is unregistered as that binder's death
                                // recipient. A matching record with a null binder is skipped and
                                // stays in the list.
                                bnd.unlinkToDeath(record, 0);
                                activityRecords.remove(i);
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(PreviewActivityManagerService.class.getSimpleName(), "removeActivity Exception.");
                }

                return false;
            }
        }

        @Override
        public final int addToList(int code, String activeUuid) {
            synchronized (PreviewActivityManagerService.this) {
                try {
                    for (int i = 0; i < activityRecords.size(); i++) {
                        ActivityRecord activityRecord = activityRecords.get(i);
                        // Requires a live record whose code is in 0..9 and equal to code and whose
                        // uuid equals activeUuid exactly, case-sensitive unlike queryStatus. A
                        // null record or null record uuid raises an exception, which is logged and
                        // yields -1.
                        if (activityRecord.code == code && (activityRecord.taskId != -1)
                            && (activityRecord.code >= 0 && activityRecord.code <= 9)
                            && activityRecord.uuid.equals(activeUuid)) {
                            return activityRecord.taskId;
                        }
                    }
                } catch (Exception e) {
                    Logger.error(PreviewActivityManagerService.class.getSimpleName(), "getActivityTaskId Exception.");
                }
                return -1;
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Each bind gets a new stub, but every stub works on this service's single list and lock.
        return new PreviewActivityManagerStub();
    }
}

/*
 * Tracks activities in one shared list of weak references, so the manager never keeps an activity
 * alive by itself. Every method takes the same lock before walking the list, and references whose
 * activity is gone are skipped. Callers register activities with addActivity, then query them,
 * finish them by class or all at once, or release one by identity. The shared instance comes from
 * the nested holder. The public int constructor creates separate managers, each with its own list
 * and lock.
 */
package com.hihonor.aiso.ui.privacyauthor.manager;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppLogger;

@SuppressWarnings("all")
public class IaActivityManager
{
  private static final String TAG = "IaActivityManager";

  /**
   * Elements stay in insertion order, so the last one is the most recent add, which
   * getCurrentActivity reads. Entries are only appended and never removed; removal clears a
   * reference in place.
   */
  private List<WeakReference<Activity>> list = new LinkedList();

  private Lock mLock = new ReentrantLock();

  // The argument is ignored; delegates to the private constructor.
  public IaActivityManager(int paramInt)
  {
    this();
  }

  private IaActivityManager()
  {
  }

  /**
   * Finishes every live activity whose runtime class is exactly paramClass and clears its
   * reference. A subclass instance does not match, and a null class does nothing. The return value
   * is always the shared singleton, even when this is called on a separately constructed manager.
   */
  public IaActivityManager removeActivity(Class<? extends Activity> paramClass)
  {
    this.mLock.lock();
    if (paramClass != null)
    {
      AppLogger.debug(TAG, "removeActivity: " + paramClass.getName());
      Iterator localIterator = this.list.iterator();
      while (localIterator.hasNext())
      {
        WeakReference localWeakReference = (WeakReference)localIterator.next();

        Activity localActivity = (Activity)localWeakReference.get();
        if ((localActivity != null) && (localActivity.getClass().equals(paramClass)))
        {
          // An activity that is already finishing is not finished again, but its reference is
          // still cleared below.
          if (!localActivity.isFinishing()) {
            localActivity.finish();
          }
          localWeakReference.clear();
        }
      }
    }
    this.mLock.unlock();

    return getInstance();
  }

  /**
   * Matches by identity and clears only the first live match, without finishing that activity. A
   * null argument matches nothing, because null referents are skipped.
   */
  public void removeActivity(Activity paramActivity)
  {
    AppLogger.debug(TAG, "removeActivity: " + paramActivity);
    this.mLock.lock();
    try
    {
      Iterator localIterator = this.list.iterator();
      while (localIterator.hasNext())
      {
        WeakReference localWeakReference = (WeakReference)localIterator.next();

        Activity localActivity = (Activity)localWeakReference.get();
        if ((localActivity != null) && (localActivity == paramActivity))
        {
          localWeakReference.clear();
          return;
        }
      }
      return;
    }
    finally
    {
      this.mLock.unlock();
    }
  }

  public static IaActivityManager getInstance()
  {
    return InstanceHolder.getInstance2();
  }

  /**
   * Null is ignored. Adding the same activity twice creates two entries, so one identity removal
   * leaves it still found by hasActivity.
   */
  public void addActivity(Activity paramActivity)
  {
    if (paramActivity == null) {
      return;
    }
    AppLogger.debug(TAG, "addActivity: " + paramActivity.getClass().getName());
    WeakReference localWeakReference = new WeakReference(paramActivity);
    this.mLock.lock();
    this.list.add(localWeakReference);
    this.mLock.unlock();
  }

  /**
   * Finishes every live activity without the isFinishing check used by the class-based removal,
   * then clears each reference.
   */
  public void clear()
  {
    AppLogger.debug(TAG, "clear");
    this.mLock.lock();
    Iterator localIterator = this.list.iterator();
    while (localIterator.hasNext())
    {
      WeakReference localWeakReference = (WeakReference)localIterator.next();

      Activity localActivity = (Activity)localWeakReference.get();
      if (localActivity != null)
      {
        localActivity.finish();
        localWeakReference.clear();
      }
    }
    this.mLock.unlock();
  }

  /**
   * Looks only at the last entry. After addActivity(A), addActivity(B) and removeActivity(B), the
   * list is [A, cleared], so the result is empty even though A is alive.
   */
  public Optional<Activity> getCurrentActivity()
  {
    this.mLock.lock();
    try
    {
      if (this.list.size() == 0) {
        return Optional.empty();
      }
      WeakReference localWeakReference = (WeakReference)this.list.get(this.list.size() - 1);
      if (localWeakReference.get() == null) {
        return Optional.empty();
      }
      // get() is read a second time here, so ofNullable covers the activity being collected
      // between the two reads.
      return Optional.ofNullable((Activity)localWeakReference.get());
    }
    finally
    {
      this.mLock.unlock();
    }
  }

  /**
   * Compares fully qualified names from getName. A null or empty name returns false before the
   * lock is taken.
   */
  public boolean hasActivity(String paramString)
  {
    AppLogger.debug(TAG, "hasActivity: " + paramString);
    if (TextUtils.isEmpty(paramString)) {
      return false;
    }
    this.mLock.lock();
    try
    {
      Iterator localIterator = this.list.iterator();
      while (localIterator.hasNext())
      {
        Activity localActivity = (Activity)((WeakReference)localIterator.next()).get();
        if ((localActivity != null) && (localActivity.getClass().getName().equals(paramString)))
          return true;
      }
      return false;
    }
    finally
    {
      this.mLock.unlock();
    }
  }

  /**
   * Uses the same exact runtime-class match as the class-based removal; a null class never
   * matches.
   */
  public boolean isActivityExist(Class<? extends Activity> paramClass)
  {
    this.mLock.lock();
    try
    {
      Iterator localIterator = this.list.iterator();
      while (localIterator.hasNext())
      {
        Activity localActivity = (Activity)((WeakReference)localIterator.next()).get();
        if ((localActivity != null) && (localActivity.getClass().equals(paramClass)))
          return true;
      }
      return false;
    }
    finally
    {
      this.mLock.unlock();
    }
  }

  /**
   * Its static field builds the shared manager through the private constructor when this holder
   * class is initialized.
   */
  public static class InstanceHolder
  {
    private static final IaActivityManager INSTANCE = new IaActivityManager();

    private InstanceHolder()
    {
    }

    public static IaActivityManager getInstance2()
    {
      return INSTANCE;
    }
  }
}

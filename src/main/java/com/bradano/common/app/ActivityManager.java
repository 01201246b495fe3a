package com.bradano.common.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The task stack of open screens, pushed and removed by BaseActivity, and whether the app is in
 * the foreground, set by the Application's lifecycle callbacks (1 in the foreground, 0 not). The
 * older screens reach the same stack through getInstance(); the Application adds and removes
 * those that don't push themselves.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    public static ActivityManager getInstance() {
        return instance;
    }

    private static final List<WeakReference<Activity>> tasks = new ArrayList<>();

    public static int activityActiveCount = 0;

    public static int getActivityActiveCount() {
        return activityActiveCount;
    }

    public static void activityActiveTrue() {
        activityActiveCount = 1;
    }

    public static void activityActiveFalse() {
        activityActiveCount = 0;
    }

    public static synchronized void pushTask(WeakReference<Activity> task) {
        tasks.add(task);
    }

    public static synchronized void removeTask(WeakReference<Activity> task) {
        tasks.remove(task);
    }

    /**
     * Finishes every screen on the stack.
     */
    public static synchronized void removeTaskAll() {
        for (WeakReference<Activity> task : new ArrayList<>(tasks)) {
            Activity activity = task.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        tasks.clear();
    }

    /**
     * Finishes the screens of the given classes.
     */
    public static synchronized void removeTaskForActivity(Class<?>... classes) {
        List<Class<?>> finish = Arrays.asList(classes);
        for (WeakReference<Activity> task : new ArrayList<>(tasks)) {
            Activity activity = task.get();
            if (activity == null) {
                tasks.remove(task);
            } else if (finish.contains(activity.getClass())) {
                activity.finish();
                tasks.remove(task);
            }
        }
    }

    public synchronized void addActivity(Activity activity) {
        for (WeakReference<Activity> task : tasks) {
            if (task.get() == activity) return;
        }
        tasks.add(new WeakReference<>(activity));
    }

    public synchronized void RemoveActivity(Activity activity) {
        tasks.removeIf(task -> task.get() == null || task.get() == activity);
    }

    public void finishAllActivity() {
        removeTaskAll();
    }

    /** Finishes the open screens whose class has this simple name. */
    public synchronized void RemoveActivityForName(String simpleName) {
        for (WeakReference<Activity> task : new ArrayList<>(tasks)) {
            Activity activity = task.get();
            if (activity != null && activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
                tasks.remove(task);
            }
        }
    }

    public boolean appInForeground() {
        return activityActiveCount == 1;
    }

    /** The open screens, oldest first. */
    public synchronized List<Activity> getActivitys() {
        List<Activity> open = new ArrayList<>();
        for (WeakReference<Activity> task : tasks) {
            if (task.get() != null) open.add(task.get());
        }
        return open;
    }
}

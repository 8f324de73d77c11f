package com.daltelin;

import com.daltelin.job.TimerTask;

import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.scheduling.support.ScheduledMethodRunnable;

/** J30 scheduled jobs. */
class ScheduledJobsTest extends JobTestBase {

    @Autowired
    ApplicationContext ctx;

    @Test
    void explore() throws Exception {
        for (ScheduledTaskHolder h : ctx.getBeansOfType(ScheduledTaskHolder.class).values()) {
            for (ScheduledTask t : h.getScheduledTasks()) {
                Runnable r = t.getTask().getRunnable();
                if (r instanceof ScheduledMethodRunnable) {
                    ScheduledMethodRunnable m = (ScheduledMethodRunnable) r;
                    System.out.println("TASK=" + h.getClass().getSimpleName() + " " + t.getTask().getClass().getSimpleName() + " " + m.getMethod().getName() + " target=" + m.getTarget().getClass().getName() + " " + System.identityHashCode(m.getTarget()));
                } else System.out.println("TASK=" + r);
            }
        }
        System.out.println("BEANS=" + String.join(",", ctx.getBeanNamesForType(TimerTask.class)));
        for (String n : ctx.getBeanNamesForType(TimerTask.class)) System.out.println("BEAN " + n + "=" + ctx.getBean(n).getClass().getName() + " " + System.identityHashCode(ctx.getBean(n)));
    }
}

package com.valremex.pathstowealth;

import com.valremex.pathstowealth.Commons.LabelTimeManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The countdown and duration text of tasks (TaskActor, AddAllocatedTaskDlg, BusinessDetailActor). */
public class LabelTimeManagerTest {

    @Test
    public void anHourWithNoWholeMinuteKeepsItsSeconds() {
        assertEquals("01:00:05", LabelTimeManager.calTimer(3_605_000L));
    }
}

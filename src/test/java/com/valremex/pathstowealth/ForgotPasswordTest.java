/*
 * Signs up a user, opens the forgot-password form and checks its answers in turn. A malformed
 * address and an unknown address each raise a dialog that must be dismissed. The registered
 * address closes the form.
 */
package com.valremex.pathstowealth;

import org.junit.Test;

import standin.device.Device;

import static com.valremex.pathstowealth.SignupTest.dismiss;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ForgotPasswordTest extends GameTestBase {

    @Test
    public void forgotPasswordAnswersUnknownAndKnownEmails() {
        SignupTest.toSignin("Sasha");
        SignupTest.signUp("sasha@example.com", "secret1");
        Device.tap("Forgot password?");
        Device.waitFor("button-submit", 120);
        Device.frames(40);
        // The form has exactly one text field, so type(0, ...) always fills it.
        assertEquals(1, Device.textFields().size());

        Device.type(0, "sasha@example");
        Device.tap("button-submit");
        dismiss("Email input incorrrect, try again!");
        Device.type(0, "nobody@example.com");
        Device.tap("button-submit");
        dismiss("Email not exists");

        Device.type(0, "sasha@example.com");
        Device.tap("button-submit");
        // Polls for up to 120 frames until the form's title is gone, then gives it 10 more frames
        // to settle.
        for (int i = 0; i < 120 && Device.screen().contains("Forgot Password?"); i++) Device.frames(1);
        Device.frames(10);
        String screen = Device.screen();
        assertFalse(screen.contains("Forgot Password?"));
        assertFalse(screen.contains("\"Email not exists\""));
        assertEquals(0, Device.textFields().size());
    }
}

/*
 * Contract for a sign-in service with parameterless login and logout calls.
 */
package com.valremex.pathstowealth.Commons.Api;

public interface IGoogleService {
    void login();
    void logout();
}

/*
 * Mutable sign-up result holding a success flag and a list of error messages, set directly or
 * through the constructor.
 */
package com.ixvivik.animaltracker.data.model.disk;

import java.util.List;

public class SignUpResultEntity {

    public SignUpResultEntity() {
    }

    public SignUpResultEntity(boolean success, List<String> errors) {
        this.success = success;
        this.errors = errors;
    }

    public boolean success;
    public List<String> errors;

}

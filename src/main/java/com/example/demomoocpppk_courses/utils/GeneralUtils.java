/*
 * Spring bean with two helpers: today's date as an ISO yyyy-MM-dd string, and a random string
 * drawn from 62 letters and digits.
 */
package com.example.demomoocpppk_courses.utils;

import java.security.SecureRandom;
import java.time.LocalDate;

import org.springframework.stereotype.Component;

@Component
public class GeneralUtils {

    private static final String ALPHA_NUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();

    public String default_date() {
        return LocalDate.now().toString(); // yyyy-MM-dd
    }

    public String GenerateRandomAlphaNumeric(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // SecureRandom picks each character uniformly; length 0 gives an empty string, and a
            // negative length throws in the StringBuilder constructor.
            builder.append(ALPHA_NUMERIC.charAt(random.nextInt(ALPHA_NUMERIC.length())));
        }
        return builder.toString();
    }
}

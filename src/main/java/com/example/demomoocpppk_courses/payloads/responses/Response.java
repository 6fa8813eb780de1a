/*
 * Reply envelope holding a status code, message and data object, buildable empty or with all
 * three.
 */
package com.example.demomoocpppk_courses.payloads.responses;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Response {

    private int status;
    private String message;
    private Object data;
}

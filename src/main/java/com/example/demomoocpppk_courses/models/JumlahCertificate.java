/*
 * Holds only an identifier marked with the JPA @Id annotation.
 */
package com.example.demomoocpppk_courses.models;

import javax.persistence.Id;

public class JumlahCertificate {

    @Id
    private Integer id;
    
}

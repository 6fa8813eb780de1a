/*
 * JPA entity mapped to the certificate table, with getters, setters, equals and toString generated
 * by Lombok @Data; the database assigns id on insert through an identity column.
 */
package com.example.demomoocpppk_courses.models;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "certificate")
public class Certificate {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String nip;
    private String nama;
    private String instansi;
    private String nomor;

    @Lob
    private String file;

    private String filename;
    private String url_filename;
    private Integer tahun;
    private String code;
    private String createdAt;
    /**
     * A new row starts with isActive 0 and isDeleted false unless set.
     */
    private Integer isActive = 0;
    private Boolean isDeleted = false;
}

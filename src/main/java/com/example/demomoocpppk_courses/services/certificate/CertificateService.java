/*
 * Declares the certificate operations the controller calls: creating a certificate for a user with
 * a precomputed number, and counting certificates by year or by creation date.
 */
package com.example.demomoocpppk_courses.services.certificate;

import com.example.demomoocpppk_courses.models.Certificate;
import com.example.demomoocpppk_courses.payloads.responses.Response;

public interface CertificateService {
    
    public Response add_certificate(String nip, String nomor, Certificate request);
    public Integer countByTahun(Integer tahun);
    public Integer countByCreatedAt(String createdAt);
}

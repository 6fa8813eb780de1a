/*
 * Implements certificate creation and counting on top of CertificateRepository. add_certificate
 * first looks up the user's record with is_active 0 and is_deleted false. Only when none exists
 * does it copy the request's fields into a new record, stamp it with a random code and
 * generalUtils.default_date(), and save it. The count methods pass straight through to the
 * repository's derived queries.
 */
package com.example.demomoocpppk_courses.services.certificate;

import com.example.demomoocpppk_courses.models.Certificate;
import com.example.demomoocpppk_courses.payloads.responses.Response;
import com.example.demomoocpppk_courses.repositories.CertificateRepository;
import com.example.demomoocpppk_courses.utils.GeneralUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
@SuppressWarnings("null")
public class CertificateServiceImpl implements CertificateService{
    
    @Autowired private CertificateRepository certificateRepository;
    @Autowired private GeneralUtils generalUtils;

    @Override
    public Response add_certificate(String username, String nomor, Certificate request) {
        // The lookup matches nip against the username, so the caller's login name is what gets
        // stored as the nip.
        Certificate certificate = certificateRepository.findByIsActive(username, 0, false); // 1
        Response response = new Response();

        if (certificate == null) {
            Certificate _certificate = new Certificate();
            _certificate.setNip(username);
            _certificate.setNama(request.getNama());
            _certificate.setInstansi(request.getInstansi());
            _certificate.setNomor(nomor);
            _certificate.setFile(request.getFile());
            _certificate.setFilename(request.getFilename());
            _certificate.setUrl_filename(request.getUrl_filename());
            _certificate.setTahun(request.getTahun());
            _certificate.setCode(generalUtils.GenerateRandomAlphaNumeric(13));
            // createdAt gets the same default_date() value the controller counts against, so the
            // daily cap includes this record.
            _certificate.setCreatedAt(generalUtils.default_date());
            certificate = certificateRepository.save(_certificate);

            // A new record is reported with the message "not found", meaning no earlier record
            // existed. Both branches return 201 and differ only in the message.
            response.setStatus(HttpStatus.CREATED.value());
            response.setMessage("not found");
            response.setData(certificate);
        } else {
            response.setStatus(HttpStatus.CREATED.value());
            response.setMessage("success");
            response.setData(certificate);
        }
        return response;
    }

    @Override
    public Integer countByTahun(Integer tahun) {
        return certificateRepository.countByTahun(tahun);
    }

    @Override
    public Integer countByCreatedAt(String createdAt) {
        return certificateRepository.countByCreatedAt(createdAt);
    }
    
}

/*
1. Untuk mengecek apakah pemohon sudah memiliki data certificate.
 */

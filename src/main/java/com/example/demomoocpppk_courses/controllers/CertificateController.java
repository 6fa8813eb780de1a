/*
 * Exposes HTTP endpoints for requesting a certificate and for reading certificate counts, and
 * hands storage work to CertificateService. A request first counts records whose creation date
 * equals generalUtils.default_date(). Only while that count is at most 100 does it build a
 * sequential number with generate_nomor and pass it to the service, together with the logged-in
 * username. The count and number endpoints reuse the same service counters.
 */
package com.example.demomoocpppk_courses.controllers;

import com.example.demomoocpppk_courses.models.Certificate;
import com.example.demomoocpppk_courses.payloads.responses.Response;
import com.example.demomoocpppk_courses.services.certificate.CertificateService;
import com.example.demomoocpppk_courses.utils.GeneralUtils;

import java.security.Principal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/OcARg") // 1
@SuppressWarnings("unused")
public class CertificateController {
   
    @Autowired private CertificateService certificateService;
    @Autowired private GeneralUtils generalUtils;

    @PostMapping("/U1F6hSa850") // 2
    @PreAuthorize("hasRole('ROLE_PPPK')") // 3
    public ResponseEntity<?> ajukan_certificate(
        @RequestBody Certificate request, 
        final Principal principal // 4
    ) {
        String username = principal.getName(); // 5
        try {
            // service operation
            Integer jumlah = certificateService.countByCreatedAt(generalUtils.default_date());
            Response response = null;
            // This is the daily cap: with exactly 100 records already created for that date the
            // request still goes through, and at 101 or more it stops here.
            if (jumlah <= 100) {
                // The number is one past the records already stored for request.getTahun(). The
                // service uses it only when it creates a new record.
                response = certificateService.add_certificate(username, generate_nomor(request.getTahun()), request);
                return ResponseEntity.status(response.getStatus()).body(response);
            } else {
                // Over the cap the reply is still status 200, with message "100" and data that is
                // still null from its declaration above.
                response = new Response(HttpStatus.OK.value(), "100", response);
                return ResponseEntity.status(response.getStatus()).body(response);
            }       
        } catch (Exception e) {
            // Any exception from counting or saving becomes a 500 whose body is only the exception
            // message.
            return ResponseEntity.internalServerError().body(e.getMessage());
        }
    }

    @PostMapping("/ERSidIRTUp") // 6
    public Integer get_total_per_tahun(
        @RequestBody Integer tahun

    )
     {
        return certificateService.countByTahun(tahun);
    }

    @GetMapping("/ATEMitomaC")
    public Integer get_total_per_hari(
    )
     {
        return certificateService.countByCreatedAt(generalUtils.default_date());
    }

    @PostMapping("/aNaRYLSTua")
    public String get_nomor(
        @RequestBody Integer tahun
    ) {
        // Returns the number the next certificate for that year would get, without saving
        // anything.
        return generate_nomor(tahun);
    }

    /**
     * Zero-pads the next sequence number to eight digits and appends a fixed suffix and the year.
     * For example, 41 stored certificates for a year give 42, which has two digits, so the result
     * is "00000042" followed by the suffix and that year.
     */
    public String generate_nomor(Integer tahun) {
        Integer jumlah = certificateService.countByTahun(tahun);
        Integer nomor = jumlah + 1;
        String nomorText = nomor.toString();
        Integer panjang = nomorText.length();

        if (panjang == 1) {
            return "0000000" + nomor + "/PPPK/4012/246/LAN-LAN/" + tahun;
        }

        if (panjang == 2) {
            return "000000" + nomor + "/PPPK/4012/246/LAN-LAN/" + tahun;
        }

        if (panjang == 3) {
            return "00000" + nomor + "/PPPK/4012/246/LAN-LAN/" + tahun;
        }

        if (panjang == 4) {
            return "0000" + nomor + "/PPPK/4012/246/LAN-LAN/" + tahun;
        }

        if (panjang == 5) {
            return "000" + nomor + "/PPPK/4012/246/LAN-LAN/" + tahun;
        }

        if (panjang == 6) {
            return "00" + nomor + "/PPPK/4012/246/LAN-LAN/" + tahun;
        }

        if (panjang == 7) {
            return "0" + nomor + "/PPPK/4012/246/LAN-LAN/" + tahun;
        }

        if (panjang == 8) {
            return "" + nomor + "/PPPK/4012/246/LAN-LAN/" + tahun;
        }

        // Reached only when the number has more than eight digits; the sequence part then becomes
        // all zeros.
        return "00000000/PPPK/4012/246/LAN-LAN/" + tahun;
    }
}


/*
1. Pada bagian route prefix untuk controller yang akan dibuat.
2. Path yang akan digunakan untuk mengakses fungsi.
3. Memberikan kekhususan bahwasannya untuk mengakses fungsi diperlukan suatu authority.
4. Object Principal akan secara otomatis berisikan suatu value mengenai siapa yang sedang login.
5. Mengakses username yang sedang login.
6. Mengambil total data suatu tabel berdasarkan tahun.
 */

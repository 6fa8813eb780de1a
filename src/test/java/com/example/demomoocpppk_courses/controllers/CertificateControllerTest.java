/*
 * Drives the certificate endpoints through MockMvc against an embedded test database, with
 * @Transactional rolling each test back so rows saved in one test never reach another. postJson
 * sends signed-in requests, while save plants bare rows with only tahun and createdAt to set up
 * the yearly and daily counts the endpoints are expected to report.
 */
package com.example.demomoocpppk_courses.controllers;

import static org.hamcrest.Matchers.hasLength;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.example.demomoocpppk_courses.models.Certificate;
import com.example.demomoocpppk_courses.repositories.CertificateRepository;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@AutoConfigureTestDatabase
@Transactional
class CertificateControllerTest {

    /**
     * Used as the signed-in username; the apply test expects it back as the certificate's nip.
     */
    private static final String NIP = "199001012020011001";
    /**
     * Rows planted with this date count as made today.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Autowired private MockMvc mockMvc;
    @Autowired private CertificateRepository certificateRepository;

    /**
     * Sets only the year and creation date; the other text fields stay null and the two flags keep
     * their defaults.
     */
    private void save(Integer tahun, String createdAt) {
        Certificate certificate = new Certificate();
        certificate.setTahun(tahun);
        certificate.setCreatedAt(createdAt);
        certificateRepository.save(certificate);
    }

    /**
     * Signs in as NIP with role PPPK, which Spring Security holds as ROLE_PPPK; bare bodies such
     * as "2026" are plain JSON numbers.
     */
    private ResultActions postJson(String path, String body) throws Exception {
        return mockMvc.perform(post("/OcARg" + path).with(user(NIP).roles("PPPK"))
            .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    @Test
    void apply_numbers_a_new_certificate_then_returns_the_same_one() throws Exception {
        String body = "{\"nama\":\"Budi\",\"tahun\":2026,\"url_filename\":\"http://files/a.pdf\"}";
        // The first apply expects 201, message "not found", the nip taken from the signed-in user,
        // and sequence 00000001 because no 2026 row exists yet.
        postJson("/U1F6hSa850", body).andExpect(status().isCreated())
            .andExpect(jsonPath("$.message").value("not found"))
            .andExpect(jsonPath("$.data.nip").value(NIP))
            .andExpect(jsonPath("$.data.nomor").value("00000001/PPPK/4012/246/LAN-LAN/2026"))
            .andExpect(jsonPath("$.data.url_filename").value("http://files/a.pdf"))
            .andExpect(jsonPath("$.data.code", hasLength(13)));

        // Repeating the same apply expects "success" and the same nomor, and the count of 1 below
        // shows no second row was stored.
        postJson("/U1F6hSa850", body).andExpect(status().isCreated())
            .andExpect(jsonPath("$.message").value("success"))
            .andExpect(jsonPath("$.data.nomor").value("00000001/PPPK/4012/246/LAN-LAN/2026"));
        assertEquals(1, certificateRepository.count());
    }

    @Test
    void apply_needs_sign_in_and_role_pppk() throws Exception {
        // No user expects 401, a user without PPPK expects 403, and neither stores a row.
        mockMvc.perform(post("/OcARg/U1F6hSa850").contentType(MediaType.APPLICATION_JSON).content("{}"))
            .andExpect(status().isUnauthorized());
        mockMvc.perform(post("/OcARg/U1F6hSa850").with(user(NIP).roles("OTHER"))
            .contentType(MediaType.APPLICATION_JSON).content("{}"))
            .andExpect(status().isForbidden());
        assertEquals(0, certificateRepository.count());
    }

    @Test
    void apply_over_the_daily_limit_stores_nothing() throws Exception {
        // With 101 rows dated today, the apply expects 200, message "100", no data and an
        // unchanged count.
        for (int i = 0; i < 101; i++) {
            save(2026, TODAY);
        }
        postJson("/U1F6hSa850", "{\"tahun\":2026}").andExpect(status().isOk())
            .andExpect(jsonPath("$.message").value("100"))
            .andExpect(jsonPath("$.data").doesNotExist());
        assertEquals(101, certificateRepository.count());
        // The next nomor is that year's count plus one, padded to eight digits: 101 rows give
        // 00000102.
        postJson("/aNaRYLSTua", "2026")
            .andExpect(content().string("00000102/PPPK/4012/246/LAN-LAN/2026"));
    }

    @Test
    void total_per_tahun_counts_only_that_year() throws Exception {
        save(2026, TODAY);
        save(2025, TODAY);
        // Of one 2026 row and one 2025 row, only the 2026 row is counted.
        postJson("/ERSidIRTUp", "2026").andExpect(content().string("1"));
    }

    @Test
    void total_per_hari_counts_the_certificates_made_today() throws Exception {
        postJson("/U1F6hSa850", "{\"tahun\":2026}").andExpect(status().isCreated());
        save(2026, LocalDate.now().minusDays(1).toString());
        // Sent with no user, so this count is expected without sign-in; the applied row counts,
        // yesterday's does not.
        mockMvc.perform(get("/OcARg/ATEMitomaC")).andExpect(content().string("1"));
    }

    @Test
    void nomor_is_the_next_of_that_year() throws Exception {
        save(2026, TODAY);
        save(2025, TODAY);
        // One 2026 row makes the next 2026 number 00000002; the 2025 row is ignored.
        postJson("/aNaRYLSTua", "2026")
            .andExpect(content().string("00000002/PPPK/4012/246/LAN-LAN/2026"));
    }
}

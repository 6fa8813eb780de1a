package com.example.demomoocpppk_courses.repositories;

import com.example.demomoocpppk_courses.models.Certificate;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Each repository call runs inside a transaction.
 */
@SuppressWarnings("unused")
@Repository
@Transactional
public interface CertificateRepository extends JpaRepository<Certificate, Integer> {
    
    @Query( // 1
        value = "SELECT * FROM certificate " +
                "WHERE certificate.nip = :nip " +
                "AND certificate.is_active = :isActive " +
                "AND certificate.is_deleted = :isDeleted", 
        nativeQuery = true // 2
    )
    Certificate findByIsActive(
        @Param("nip") String nip, 
        @Param("isActive") Integer isActive,
        @Param("isDeleted") Boolean isDeleted
    );

    Integer countByTahun(Integer tahun);

    /**
     * Matches createdAt by exact string equality, not by date range.
     */
    Integer countByCreatedAt(String createdAt);
}


/*
1. Native query untuk mendapatkan data certificate berdasarkan data tertentu.
2. Secara normal adalah false, bernilai true ketika query yang dibuat menggunakan pure query SQL.
 */

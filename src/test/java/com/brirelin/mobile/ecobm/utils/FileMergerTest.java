/*
 * Builds PDFs with iText in a temporary folder and passes FileMerger.mergeFiles a list that mixes
 * PDFs with a text file. It checks that the output has 3 pages, then merges again into the
 * existing output and checks its length is unchanged.
 */
package com.brirelin.mobile.ecobm.utils;

import static org.junit.Assert.assertEquals;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** BSDD documents: the PDFs of a bon are merged into one file, other files are left out. */
@RunWith(RobolectricTestRunner.class)
public class FileMergerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The test counts on each loop pass giving one page; the paragraph keeps each new page from
     * staying empty.
     */
    private File pdf(String name, int pages) throws Exception {
        File f = tmp.newFile(name);
        Document d = new Document();
        PdfWriter.getInstance(d, new FileOutputStream(f));
        d.open();
        for (int i = 0; i < pages; i++) { d.newPage(); d.add(new Paragraph("page " + i)); }
        d.close();
        return f;
    }

    @Test
    public void mergesOnlyPdfPagesAndNeverOverwrites() throws Exception {
        File note = tmp.newFile("note.txt");
        Files.write(note.toPath(), "x".getBytes());
        File out = new File(tmp.getRoot(), "merged.pdf");

        FileMerger.mergeFiles(Arrays.asList(pdf("a.pdf", 2), note, pdf("b.PDF", 1)), out);
        // 3 = 2 pages of a.pdf + 1 of b.PDF. The note adds none, and the upper-case extension is
        // still merged.
        assertEquals(3, new PdfReader(out.getPath()).getNumberOfPages());

        long before = out.length();
        FileMerger.mergeFiles(Arrays.asList(pdf("c.pdf", 4)), out);
        // An equal length after passing a 4-page PDF shows the existing merged.pdf was not
        // rewritten.
        assertEquals(before, out.length());
    }
}

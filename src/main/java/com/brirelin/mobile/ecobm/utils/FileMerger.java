package com.brirelin.mobile.ecobm.utils;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe permettant de fusionner un ensemble de fichiers en un seul fichier de sortie.
 */
public class FileMerger {
    /**
     * Permet de fusionner des fichiers en un seul fichier
     * @param fichiersAfusionner list des fichiers à fusionner
     * @param outputFile fichier de sortie
     */
    public static void mergeFiles(List<File> fichiersAfusionner, File outputFile){
        try {

            List<File> outFiles = new ArrayList<>();
            for (File inputFile : fichiersAfusionner) {
                final String extension = getExtension(inputFile.getName());
                if ("pdf".equalsIgnoreCase(extension)) {
                    outFiles.add(inputFile);
                }
            }

            // An existing output file is never overwritten; the method returns without merging.
            if(outputFile.exists()){
                return;
            }
                OutputStream out = new FileOutputStream(outputFile);
                Document document = new Document();
                PdfWriter writer = PdfWriter.getInstance(document,out);
                document.open();
                PdfContentByte cb = writer.getDirectContent();                                                                                                  // Holds the PDF data
                PdfImportedPage page;
                PdfReader reader;
                for(File in: outFiles){

                    FileInputStream fins = new FileInputStream(in);

                    reader = new PdfReader(fins);

                    // PDF pages are numbered from 1. Each source page lands on a new output page
                    // at the origin, without scaling.
                    for(int i = 1; i <= reader.getNumberOfPages(); i++){
                        document.newPage();
                        //import the page from source pdf
                        page = writer.getImportedPage(reader,i);
                        //add the page to the destination pdf
                        cb.addTemplate(page, 0, 0);
                    }
                }
                out.flush();
                document.close();
                out.close();


        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getExtension(final String filename) {
        // With no dot in the name, lastIndexOf gives -1, so the whole name is returned.
        return filename.substring(filename.lastIndexOf(".") + 1);
    }
}

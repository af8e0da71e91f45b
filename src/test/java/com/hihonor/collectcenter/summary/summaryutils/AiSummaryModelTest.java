/*
 * Drives VLMRequestService end to end against an AiCloudServer over HTTPS. The server's
 * certificate and key are made on first use, and the JVM's default trust store is pointed at that
 * certificate so the app's HTTPS clients accept it. Before each test a new server starts, and two
 * properties are set to its base URL: the JVM property collectcenter.gateway.url and the Android
 * property multimodal.baseurl. After each test the gateway property is cleared and the server
 * closed. Each test registers the intent with SummaryRequestManager, starts the service and waits
 * for the reply's background work. It then checks what CommonUtils2 stored and how many
 * completions the server counted.
 */
package com.hihonor.collectcenter.summary.summaryutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.collectcenter.db.entity.EntityAttach;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import unnamed.AiCloudServer;
import unnamed.CommonUtils2;
import unnamed.SummaryRequestManager;

/**
 * With the gateway and the extraction service pointed at the AI cloud stand-in, the summary
 * service signs in, sends the item's text to the model and stores the summary the model made
 * (title and description) as the item's AI summary. An error answer of the model ends the request
 * with nothing stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AiSummaryModelTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    /** The cloud's key, made once: the access SDK keeps its HTTPS client, and what it trusts, for the process. */
    private static SSLContext tls;

    /**
     * A new server is made for each test, so getCompletions counts only that test's requests.
     */
    private AiCloudServer server;

    @AfterClass
    public static void forgetTheCloudsKey() {
        // Runs once after all tests, so the trust-store properties set by serverTls are removed
        // before later test classes run in the same JVM.
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStoreType");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    @Before
    public void pointTheCloudAtTheStandIn() throws Exception {
        // The context is built only on the first test; the static field keeps it, and the
        // trust-store properties it set, for the rest of the class.
        if (tls == null) {
            tls = serverTls();
        }
        server = new AiCloudServer(tls);
        System.setProperty("collectcenter.gateway.url", server.getBaseUrl());
        // This one goes through Robolectric's shadow of the Android system properties rather than
        // the JVM's, but it names the same base URL.
        ShadowSystemProperties.override("multimodal.baseurl", server.getBaseUrl());
    }

    @After
    public void stopTheStandIn() throws Exception {
        System.clearProperty("collectcenter.gateway.url");
        server.close();
    }

    /**
     * A key and a self-signed certificate for 127.0.0.1, made for this run: the server serves with
     * it, and the platform's trust store (which the clients trust) is pointed at it.
     */
    private static SSLContext serverTls() throws Exception {
        // A 256-bit EC key, to match the SHA256withECDSA signature used below.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair keyPair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=127.0.0.1");
        long now = System.currentTimeMillis();
        AlgorithmIdentifier signature = new AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256);
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        // The current time in milliseconds serves as the serial number, so certificates made at
        // different moments get different serials.
        tbs.setSerialNumber(new ASN1Integer(now));
        tbs.setSignature(signature);
        tbs.setIssuer(name);
        tbs.setSubject(name);
        // The certificate is valid from one hour before now (3,600,000 ms) to one day after
        // (86,400,000 ms), so a small clock skew does not put "now" outside the range.
        tbs.setStartDate(new Time(new Date(now - 3_600_000L)));
        tbs.setEndDate(new Time(new Date(now + 86_400_000L)));
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keyPair.getPublic().getEncoded()));
        ExtensionsGenerator extensions = new ExtensionsGenerator();
        extensions.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
                new GeneralName(GeneralName.iPAddress, "127.0.0.1"), new GeneralName(GeneralName.dNSName, "localhost")}));
        tbs.setExtensions(extensions.generate());
        TBSCertificate body = tbs.generateTBSCertificate();
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(keyPair.getPrivate());
        // The body is signed in its DER form, the same encoding that is placed into the
        // certificate.
        signer.update(body.getEncoded(ASN1Encoding.DER));
        // Body, algorithm and signature bits in one DER sequence make up the X.509 certificate
        // structure, which CertificateFactory then parses into an X509Certificate.
        ASN1EncodableVector parts = new ASN1EncodableVector();
        parts.add(body);
        parts.add(signature);
        parts.add(new DERBitString(signer.sign()));
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(new DERSequence(parts).getEncoded(ASN1Encoding.DER)));
        // One password protects the key entry, unlocks it in the key manager and seals the
        // trust-store file.
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // Loading with nulls creates an empty in-memory key store.
        keyStore.load(null, null);
        keyStore.setKeyEntry("aicloud", keyPair.getPrivate(), password, new Certificate[] {certificate});
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("aicloud", certificate);
        // The trust store is written to a file because the default JSSE trust manager loads it
        // from the javax.net.ssl.trustStore path.
        File trustFile = File.createTempFile("aicloud", ".p12");
        trustFile.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(trustFile)) {
            trustStore.store(out, password);
        }
        // These point the JVM's default trust managers at that file, which holds only this
        // certificate.
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and a null random leave the defaults in place; the server only needs
        // its own key to present.
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    @Test
    public void summaryServiceStoresTheSummaryThatTheModelMadeOfTheText() throws Exception {
        String uuid = "article-item";
        Intent intent = new Intent().putExtra("itemUuid", uuid).putExtra("requestType", 2)
                .putExtra("imagePath", "imagePath")
                .putExtra("itemText", "The museum opens at nine. Tickets cost ten euros. Children enter free. "
                        + "Parking is behind the hall.");
        ServiceController<VLMRequestService> controller =
                Robolectric.buildService(VLMRequestService.class, intent).create();
        SummaryRequestManager.setVqaServiceIntent(intent, uuid);
        controller.startCommand(0, 1);
        // The answer comes back on the HTTP client's thread; the summary is stored last.
        for (int i = 0; i < 2000 && CommonUtils2.getAiSummaryAttach(uuid) == null; i++) {
            // The loop polls at most 2000 times at 10 ms, about 20 seconds, before the asserts run
            // anyway and report a missing attach.
            Thread.sleep(10);
        }
        // The pool and then the main looper are drained, so work posted after the attach was
        // stored has run before the checks.
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();

        EntityAttach attach = CommonUtils2.getAiSummaryAttach(uuid);
        assertNotNull(attach);
        // attachDetails is JSON whose VLM field holds the summary as a further JSON string, so it
        // is parsed twice.
        JSONObject summary = new JSONObject(new JSONObject(attach.attachDetails).getString("VLM"));
        // Measured against the item text, the title is its first four words and the description
        // its first three sentences, without the parking sentence.
        assertEquals("The museum opens at", summary.getString("Title"));
        assertEquals("The museum opens at nine. Tickets cost ten euros. Children enter free.",
                summary.getString("Describe"));
        // Exactly one completion request reached the server.
        assertEquals(1, server.getCompletions());
        assertNull(SummaryRequestManager.getVqaCallback(uuid));
        controller.destroy();
    }

    @Test
    public void anErrorAnswerOfTheModelEndsTheRequestWithoutASummary() throws Exception {
        String uuid = "empty-item";
        Intent intent = new Intent().putExtra("itemUuid", uuid).putExtra("requestType", 2)
                .putExtra("imagePath", "imagePath").putExtra("itemText", "");
        ServiceController<VLMRequestService> controller =
                Robolectric.buildService(VLMRequestService.class, intent).create();
        SummaryRequestManager.setVqaServiceIntent(intent, uuid);
        controller.startCommand(0, 1);
        // The request is marked on the pool; the model's answer unmarks it on the HTTP client's thread.
        StartTasks.awaitIdle();
        // The same bound of about 20 seconds applies, but it polls the requesting mark rather than
        // an attach, because nothing is stored on this path.
        for (int i = 0; i < 2000 && SummaryRequestManager.getInstance().isRequesting(uuid); i++) {
            Thread.sleep(10);
        }
        // The pool is drained again so work started by the reply has finished before the asserts.
        StartTasks.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();

        // The request still reached the model once; only the stored summary is missing.
        assertEquals(1, server.getCompletions());
        assertNull(CommonUtils2.getAiSummaryAttach(uuid));
        assertNull(SummaryRequestManager.getVqaCallback(uuid));
        controller.destroy();
    }
}

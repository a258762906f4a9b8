/*
 * Posts form-encoded parameters to the web method at Tetra_Sabitler.URL plus the method name and
 * turns the reply into a JSONArray. A failure, a non-200 status, or a reply that is neither an
 * array nor an object yields an empty array. When Kolon_Bilgisi_Al is true, the shared
 * Eklenecek_Kolonlar list is cleared and rebuilt from the returned objects' keys, even after a
 * failure.
 */
package com.Galvanix;

import android.os.StrictMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.InputSource;

public class Servis {

	public boolean Kolon_Bilgisi_Al = false;

	// Merkezdeki web metodunu (Tetra_Sabitler.URL/Method_Name) cagirir, cevabi JSONArray olarak dondurur.
	// Hata olursa bos JSONArray doner.
	public JSONArray Servis_Veri_Al(String Method_Name, List<NameValuePair> nameValuePairs) {

		JSONArray jArray = new JSONArray();
		HttpURLConnection baglanti = null;
		try
		{
			// Bazi ekranlar servisi UI thread uzerinden cagiriyor.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

			StringBuilder form = new StringBuilder();
			if (nameValuePairs != null) {
				for (NameValuePair pair : nameValuePairs) {
					// Pairs are joined with '&'; a null value still sends "name=", so the key
					// reaches the server with an empty value.
					if (form.length() > 0)
						form.append('&');
					form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
					if (pair.getValue() != null)
						form.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}
			byte[] gonderilen = form.toString().getBytes("UTF-8");

			baglanti = (HttpURLConnection) new URL(Tetra_Sabitler.URL + "/" + Method_Name).openConnection();
			baglanti.setConnectTimeout(Tetra_Sabitler.BAGLANTI_ZAMAN_ASIMI);
			baglanti.setReadTimeout(Tetra_Sabitler.BAGLANTI_ZAMAN_ASIMI);
			baglanti.setRequestMethod("POST");
			baglanti.setDoOutput(true);
			baglanti.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			// Fixed-length mode sends Content-Length up front and streams the body without
			// buffering; the length must equal the byte count of gonderilen.
			baglanti.setFixedLengthStreamingMode(gonderilen.length);
			OutputStream out = baglanti.getOutputStream();
			out.write(gonderilen);
			out.close();

			// A non-200 reply is not read and leaves jArray empty; exceptions go to the catch, and
			// finally always disconnects.
			if (baglanti.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = baglanti.getInputStream();
				ByteArrayOutputStream cevap = new ByteArrayOutputStream();
				byte[] tampon = new byte[8192];
				int okunan;
				while ((okunan = in.read(tampon)) != -1)
					cevap.write(tampon, 0, okunan);
				in.close();

				jArray = Json_Cevir(cevap.toString("UTF-8"));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (baglanti != null)
				baglanti.disconnect();
		}

		if (Kolon_Bilgisi_Al) {
			Tetra_Sabitler.Eklenecek_Kolonlar.clear();
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject row = jArray.optJSONObject(i);
				if (row == null)
					continue;
				// Keys are added in the order each row yields them, and indexOf skips repeats; for
				// example, rows {A,B} and {B,C} give [A, B, C].
				Iterator<String> kolonlar = row.keys();
				while (kolonlar.hasNext()) {
					String kolon = kolonlar.next();
					if (Tetra_Sabitler.Eklenecek_Kolonlar.indexOf(kolon) < 0)
						Tetra_Sabitler.Eklenecek_Kolonlar.add(kolon);
				}
			}
		}

		return jArray;
	}

	// Cevap ya duz JSON ya da ASMX'in <string> elemani icinde JSON metnidir.
	private JSONArray Json_Cevir(String cevap) throws Exception {

		String metin = cevap.trim();
		// An ASMX reply such as <string>[...]</string> is parsed as XML and replaced by the
		// trimmed text of its root element.
		if (metin.startsWith("<")) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			metin = factory.newDocumentBuilder().parse(new InputSource(new StringReader(metin)))
					.getDocumentElement().getTextContent().trim();
		}

		// An array parses as is, a single object is wrapped in a one-element array, and any other
		// text returns an empty array.
		if (metin.startsWith("["))
			return new JSONArray(metin);

		JSONArray jArray = new JSONArray();
		if (metin.startsWith("{"))
			jArray.put(new JSONObject(metin));
		return jArray;
	}
}

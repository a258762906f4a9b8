// Stand-in for the app's ERP web service mplusserver.asmx (the central server the app receives its data from
// and sends its records to). It serves the small data set in stubs/server/data (one JSON file per table; the
// rows carry the app's local column names, "$DEGISIM_TARIHI" is the row's change date on the server and is
// never sent), pages and date-filters it, computes the online look-ups from it, stores what the app sends
// (in memory) and answers the Key/Value pairs the app writes back. The licence checks always refuse.
// The data's dates are written for the day VERI_GUNU; they move with the day the stand-in starts, so that
// today's route, due dates and change dates stand to today as they stood to that day.
// Wire: POST /mplusserver.asmx/<Method> with form fields, answered ASMX style (a JSON text inside
// <string xmlns="http://tempuri.org/">); the APK download is a SOAP 1.1 GetApk call to /mplusserver.asmx.
package mplusserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MplusServer {

	static final String DEGISIM_TARIHI = "$DEGISIM_TARIHI";
	private static final DateTimeFormatter SAAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
	static final LocalDate VERI_GUNU = LocalDate.of(2026, 12, 10);
	private static final Pattern TARIH = Pattern.compile("(\\d{4}-\\d{2}-\\d{2})(( .*)?)", Pattern.DOTALL);

	// Download methods and the table each serves.
	private static final Map<String, String> INDIRME = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
	// Storing methods: {local table, key column, status column}.
	private static final Map<String, String[]> KAYIT = new TreeMap<String, String[]>(String.CASE_INSENSITIVE_ORDER);

	static {
		String[] t = {
				"GetUserParams_Json", "WS_PARAM", "GetProfileParams_Json", "WS_KULLANICI",
				"GetAktarimParametreleriniGetir", "WS_AKTARIMPARAM", "GetEkranTasarim_Json", "TETEKRANTASARIM",
				"GetGridAyarlari_Json", "WS_GRIDLER", "GetSerbestRaporlar_Json", "WS_RAPORLAR",
				"GetSerbestRaporlarDetay_Json", "WS_RAPORLAR_DETAY", "GetSerbestRaporlarViewIcerik_Json", "TETRAPORLARVIEW",
				"GetDovizBilgileri_Json", "TBLDOVIZ", "GetDepoBilgileri_Json", "TBLSTOKDP",
				"GetUrunler_Json", "TBLSTSABIT", "GetStokPH_Json", "TBLSTOKPH", "GetStokFiatListesi_Json", "TBLSTOKFIAT",
				"GetKarmaKoli_Json", "TBLSTOKKOLI", "GetUrunBarkodlari_Json", "TBLSTOKBAR", "GetSeriBakiyeleri_Json", "TBLSERITRA",
				"GetCariler_Json", "TBLCASABIT", "GetCariRisk_Json", "TBLCARISK", "GetEFaturaCariler", "TBLEFATCARI",
				"GetCariHareketleri_Json", "TBLCAHAR", "GetDagitimBolgeSabitleri_Json", "TBLDAGBOLGESABIT",
				"GetDagitimBolgeSiralari_Json", "TBLDAGPLASZIYARET", "GetKosMaster_Json", "TBLKOSULMAS",
				"GetKosGenel_Json", "TBLKOSGENEL", "GetKosDetay_Json", "TBLKOSDETAY", "GetKosEk_Json", "TBLKOSULEK",
				"GetKosVadeGun_Json", "TBLKOSVADEGUN", "GetDizaynSabit_Json", "TETMOBETRADIZAYNSABIT",
				"GetDizaynKalem_Json", "TETMOBETRADIZAYNKALEM", "GetMCekTahsilatlar_Json", "TBLMCEK",
				"GetMsenTahsilatlar_Json", "TBLMSEN", "GetAnketSabitBilgileri", "TBLANKETSABIT",
				"GetAnketSoruBilgileri", "TBLANKETKALEM", "GetOzelKod1_Json", "TBLOZELKOD1", "GetOzelKod2_Json", "TBLOZELKOD2",
				"GetKisitliIskontoBilgileri", "TBLKISITLIISKONTO", "GetCariKosulBilgileri", "TBLCARIKOSUL",
				"GetBelgeNumaralari_Json", "TBLFATUNO", "GetAracKMBilgisi_Json", "TBLKM", "GetCekBankalari_Json", "TBLCEKBANKA",
				"GetSubeBilgileri_Json", "TBLSUBELER", "GetNedenKodlari_Json", "TBLDAGNEDENKOD",
				"GetBankaSozlesmeBilgileri_Json", "TBLKRTSOZMAS", "GetBankaSozlesmeDetayBilgileri_Json", "TBLKRTSOZTRA",
				"GetVadesizHesapBilgileri_Json", "TBLBNKHESSABIT", "GetXmlAyarBilgileri_Json", "TBLXMLAYAR",
				"GetKKBankalari_Json", "TBLBANKA", "GetProjeKodlari_Json", "TBLPROJE", "GetDemirbasSabit_Json", "TBLDEMIRBASSABIT",
				"GetBilgilendirmeKayitlari_Json", "TETBILGILENDIRME",
				"GetSiparisBaslik_Json", "TBLBELGEBASLIK", "GetSiparisKalem_Json", "TBLBELGEKALEM" };
		for (int i = 0; i < t.length; i += 2)
			INDIRME.put(t[i], t[i + 1]);

		String[] k = {
				"YeniCariKayit_Json", "TBLCASABIT", "CARI_KOD", "PLAS_AKTARIM_TURU",
				"YeniNakitTahsilatKayit_Json", "TBLNAKIT", "TAHSILAT_NO", "PLAS_AKTARIM_TURU",
				"YeniKKartiTahsilatKayit_Json", "TBLKKARTI", "TAHSILAT_NO", "PLAS_AKTARIM_TURU",
				"YeniMCekTahsilatKayit_Json", "TBLMCEK", "TAHSILAT_NO", "PLAS_AKTARIM_TURU",
				"YeniMSenTahsilatKayit_Json", "TBLMSEN", "TAHSILAT_NO", "PLAS_AKTARIM_TURU",
				"YeniHavaleKayit_Json", "TBLHAVALE", "TAHSILAT_NO", "PLAS_AKTARIM_TURU",
				"SayimKayit_Json", "TBLSAYIM", "INCKEYNO", "PLAS_AKTARIM_TURU",
				"YeniAnketSonucKayit_Json", "TBLANKETSONUC", "INCKEYNO", "MRK_AKTARILDI",
				"YeniBelgeKayit_Json", "TBLBELGEBASLIK", "GUID_FISNO", "PLAS_AKTARIM_TURU",
				"YeniZiyaretKayit_Json", "TBLZIYARET", "GUID_ZIYARETNO", "PLAS_AKTARIM_TURU",
				"YeniKMKayit_Json", "TBLKM", "INCKEYNO", "PLAS_AKTARIM_TURU",
				"YeniKonumKayit_Json", "TBLKONUMBILGISI", "CARI_KODU", "MRK_AKTARILDI" };
		for (int i = 0; i < k.length; i += 4)
			KAYIT.put(k[i], new String[] { k[i + 1], k[i + 2], k[i + 3] });
	}

	private final HttpServer sunucu;
	private final File veriDizini;
	// The data set: table -> rows.
	private final Map<String, List<Map<String, String>>> tablolar = new TreeMap<String, List<Map<String, String>>>(String.CASE_INSENSITIVE_ORDER);
	// What the app sent: method (or method/field) -> records.
	private final Map<String, List<Map<String, String>>> alinan = new TreeMap<String, List<Map<String, String>>>(String.CASE_INSENSITIVE_ORDER);
	private final Hesaplar hesaplar = new Hesaplar(this);

	private MplusServer(int port) throws IOException {
		veriDizini = new File(System.getProperty("mplusserver.data", "stubs/server/data"));
		long gun = VERI_GUNU.until(LocalDate.now(), java.time.temporal.ChronoUnit.DAYS);
		File[] dosyalar = veriDizini.listFiles();
		if (dosyalar != null)
			for (File f : dosyalar)
				if (f.getName().endsWith(".json")) {
					List<Map<String, String>> satirlar = Json.satirlar(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
					for (Map<String, String> satir : satirlar)
						for (Map.Entry<String, String> e : satir.entrySet()) {
							Matcher m = TARIH.matcher(e.getValue());
							if (m.matches())
								e.setValue(LocalDate.parse(m.group(1)).plusDays(gun) + m.group(2));
						}
					tablolar.put(f.getName().substring(0, f.getName().length() - 5), satirlar);
				}
		sunucu = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		sunucu.createContext("/", this::karsila);
		sunucu.start();
	}

	public static MplusServer baslat(int port) {
		try {
			return new MplusServer(port);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String adres() {
		return "127.0.0.1:" + sunucu.getAddress().getPort();
	}

	public void durdur() {
		sunucu.stop(0);
	}

	// The records the app sent to a storing method (for YeniBelgeKayit_Json the headers; its lines and serials
	// under "YeniBelgeKayit_Json/YeniKayitKalem" and ".../YeniKayitKalemSeri"; a collection's allocations under
	// "<method>/OzelHesapKayitlari"); for Resim_Kaydet and the mail methods the fields of each call.
	public synchronized List<Map<String, String>> alinanlar(String method) {
		List<Map<String, String>> l = alinan.get(method);
		return l == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(l);
	}

	// Changes the server's data as its ERP users would: the given columns are written into the row with the same
	// value in the first given column (or into a new row, its other columns empty); the row gets the current time
	// as its change date.
	public synchronized void degistir(String tablo, Map<String, String> satir) {
		List<Map<String, String>> satirlar = tablo(tablo);
		String ilk = satir.keySet().iterator().next();
		for (Map<String, String> s : satirlar)
			if (Sorgu.deger(s, ilk).equals(satir.get(ilk))) {
				s.putAll(satir);
				s.put(DEGISIM_TARIHI, simdi());
				return;
			}
		Map<String, String> yeni = new LinkedHashMap<String, String>();
		if (!satirlar.isEmpty())
			for (String kolon : satirlar.get(0).keySet())
				yeni.put(kolon, "");
		yeni.putAll(satir);
		yeni.put(DEGISIM_TARIHI, simdi());
		satirlar.add(yeni);
	}

	// Deletes the rows that match the criterion (an SQL WHERE text) and records it for GetSilinecek_Kayitlar.
	public synchronized void sil(String tablo, String kriter) {
		tablo(tablo).removeIf(Sorgu.kosul(kriter));
		Map<String, String> s = new LinkedHashMap<String, String>();
		s.put("TABLO_ADI", tablo);
		s.put("KRITER", kriter);
		s.put(DEGISIM_TARIHI, simdi());
		tablo("SILINECEK_KAYITLAR").add(s);
	}

	public static void main(String[] args) throws Exception {
		MplusServer s = baslat(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("mplusserver: http://" + s.adres() + "/mplusserver.asmx");
		Thread.currentThread().join();
	}

	// ---- data ----

	synchronized List<Map<String, String>> tablo(String ad) {
		List<Map<String, String>> l = tablolar.get(ad);
		if (l == null) {
			l = new ArrayList<Map<String, String>>();
			tablolar.put(ad, l);
		}
		return l;
	}

	synchronized List<Map<String, String>> kayitlar(String tablo) {
		List<Map<String, String>> l = alinan.get(tablo);
		return l == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(l);
	}

	static String simdi() {
		return LocalDateTime.now(ZoneOffset.UTC).format(SAAT);
	}

	// A row as the app gets it: without the server's own ($) keys.
	static Map<String, String> gonderilen(Map<String, String> satir) {
		Map<String, String> s = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> e : satir.entrySet())
			if (!e.getKey().startsWith("$"))
				s.put(e.getKey(), e.getValue());
		return s;
	}

	// ---- HTTP ----

	private void karsila(HttpExchange ex) throws IOException {
		String cevap;
		String tur = "text/xml; charset=utf-8";
		try {
			byte[] govde = oku(ex.getRequestBody());
			String yol = ex.getRequestURI().getPath();
			String method = yol.substring(yol.lastIndexOf('/') + 1);
			String govdeMetin = new String(govde, StandardCharsets.UTF_8);
			if (method.toLowerCase().endsWith(".asmx") && govdeMetin.trim().startsWith("<")) {
				cevap = soap(govdeMetin, ex.getRequestHeaders().getFirst("SOAPAction"));
			} else {
				Map<String, String> p = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
				form(ex.getRequestURI().getRawQuery(), p);
				form(govdeMetin, p);
				cevap = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">"
						+ xml(Json.yaz(cagir(method, p))) + "</string>";
			}
		} catch (Exception e) {
			e.printStackTrace();
			cevap = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">[]</string>";
		}
		byte[] b = cevap.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", tur);
		ex.sendResponseHeaders(cevap.contains("<soap:Fault>") ? 500 : 200, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	private static byte[] oku(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] t = new byte[8192];
		int n;
		while ((n = in.read(t)) > 0)
			b.write(t, 0, n);
		return b.toByteArray();
	}

	private static void form(String metin, Map<String, String> p) throws IOException {
		if (metin == null || metin.isEmpty())
			return;
		for (String parca : metin.split("&")) {
			int e = parca.indexOf('=');
			if (e < 0)
				p.put(URLDecoder.decode(parca, "UTF-8"), "");
			else
				p.put(URLDecoder.decode(parca.substring(0, e), "UTF-8"), URLDecoder.decode(parca.substring(e + 1), "UTF-8"));
		}
	}

	static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// SOAP 1.1: only GetApk is called this way.
	private String soap(String govde, String soapAction) {
		String method = soapAction == null ? "" : soapAction.replace("\"", "");
		method = method.substring(method.lastIndexOf('/') + 1);
		if (method.isEmpty()) {
			Matcher m = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?(\\w+)").matcher(govde);
			if (m.find())
				method = m.group(1);
		}
		String sonuc = "";
		if (method.equalsIgnoreCase("GetApk")) {
			byte[] apk = apk(soapAlan(govde, "Program_No"));
			if (apk == null || !kullanici(soapAlan(govde, "userID"), soapAlan(govde, "Password")))
				return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
						+ "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>Program bulunamadi.</faultstring></soap:Fault></soap:Body></soap:Envelope>";
			sonuc = Base64.getEncoder().encodeToString(apk);
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" "
				+ "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
				+ "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + sonuc + "</" + method + "Result></"
				+ method + "Response></soap:Body></soap:Envelope>";
	}

	private static String soapAlan(String govde, String ad) {
		Matcher m = Pattern.compile("<(?:\\w+:)?" + ad + "(?:\\s[^>]*)?>([^<]*)</").matcher(govde);
		return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : "";
	}

	// The APK of a program from PROGRAMLAR (PROGRAM_NO, DOSYA, VERSIYON, TARIH), the file under data/apk.
	private byte[] apk(String programNo) {
		for (Map<String, String> p : tablo("PROGRAMLAR"))
			if (p.get("PROGRAM_NO").equals(programNo))
				try {
					return Files.readAllBytes(new File(new File(veriDizini, "apk"), p.get("DOSYA")).toPath());
				} catch (IOException e) {
					return null;
				}
		return null;
	}

	// ---- methods ----

	private boolean kullanici(String id, String sifre) {
		return kullaniciSatiri(id, sifre) != null;
	}

	private Map<String, String> kullaniciSatiri(String id, String sifre) {
		for (Map<String, String> k : tablo("KULLANICILAR"))
			if (k.get("ID").equals(id) && k.get("SIFRE").equals(sifre))
				return k;
		return null;
	}

	private boolean profilinde(String id, String profil) {
		if (profil.isEmpty())
			return true;
		for (Map<String, String> w : tablo("WS_KULLANICI"))
			if (w.get("ID").equals(id))
				return ("~" + w.get("PROFILLER") + "~").contains("~" + profil + "~");
		return false;
	}

	private static String p(Map<String, String> p, String ad) {
		String d = p.get(ad);
		return d == null ? "" : d;
	}

	synchronized List<Map<String, String>> cagir(String method, Map<String, String> p) {
		List<Map<String, String>> sonuc = new ArrayList<Map<String, String>>();

		// The licence: always refused, whatever is sent.
		if (method.equalsIgnoreCase("Device_ID_Kontrol_Et")) {
			sonuc.add(satir("Hata", "true", "Mesaj", "Bu cihaz (" + p(p, "Device_ID") + ") için lisans bulunamadı."));
			return sonuc;
		}
		if (method.equalsIgnoreCase("GetLisansBilgileri")) {
			String[] alanlar = { "CompanyName", "IsFoundFile", "IsValidLicence", "LastTrialDayCount", "LicenceType", "MachineID",
					"OrderModule", "PaymentModule", "SiparisTeslimModulu", "AnketModulu", "SeriTakibi", "TrialDay", "TrialStatus",
					"UserCount", "UserName" };
			Map<String, String> s = new LinkedHashMap<String, String>();
			for (String a : alanlar)
				s.put(a, "");
			s.put("IsFoundFile", "false");
			s.put("IsValidLicence", "false");
			s.put("UserCount", "0");
			s.put("IsError", "true");
			s.put("Message", "Lisans dosyası bulunamadı (sürüm " + p(p, "Versiyon") + ").");
			sonuc.add(s);
			return sonuc;
		}
		if (method.equalsIgnoreCase("GetUTC_DateTime")) {
			sonuc.add(satir("UTC_DATE", simdi()));
			return sonuc;
		}
		if (method.equalsIgnoreCase("VersiyonKontrolu"))
			return versiyon(p);
		if (method.equalsIgnoreCase("Hatayi_Mail_Gonder") || method.equalsIgnoreCase("Belgeyi_Mail_Gonder")) {
			Map<String, String> kayit = new LinkedHashMap<String, String>(p);
			kayit.put("ALINMA_TARIHI", simdi());
			ekle(method, kayit);
			sonuc.add(satir("Sonuc", "true", "Mesaj", "Posta sıraya alındı (" + alinanlar(method).size() + ")."));
			return sonuc;
		}
		if (method.equalsIgnoreCase("UserControl_Json")) {
			Map<String, String> k = kullaniciSatiri(p(p, "userID"), p(p, "Password"));
			if (k == null)
				sonuc.add(satir("KullaniciAdi", "", "Message", "Kullanıcı adı veya şifre hatalı."));
			else
				sonuc.add(satir("KullaniciAdi", k.get("KULLANICI_ADI"), "Message", ""));
			return sonuc;
		}

		// Everything else is for a known user only, in one of the user's profiles (WS_KULLANICI.PROFILLER).
		Map<String, String> k = kullaniciSatiri(p(p, "userID"), p(p, "Password"));
		if (k == null || !profilinde(k.get("ID"), p(p, "ProfileID")))
			return sonuc;

		String[] kayit = KAYIT.get(method);
		if (kayit != null)
			return kaydet(method, kayit, p);
		if (method.equalsIgnoreCase("Resim_Kaydet")) {
			Map<String, String> r = satir("Dosya_Name", p(p, "Dosya_Name"), "Dosya_Str", p(p, "Dosya_Str"));
			yerlestir(method, r, "Dosya_Name");
			sonuc.add(satir("Key", r.get("Dosya_Name"), "Value", String.valueOf(Base64.getDecoder().decode(r.get("Dosya_Str")).length)));
			return sonuc;
		}
		if (method.equalsIgnoreCase("GetBelgeAktarimBilgisi"))
			return Sorgu.calistir(p(p, "Sorgu"), (ad, parametreler) -> aktarilan(ad));
		if (method.equalsIgnoreCase("GetSilinecek_Kayitlar") || method.equalsIgnoreCase("GetTetra_Silinecek_Kayitlar")) {
			String tablo = p(p, "Tablo_Adi").replaceAll("(?i)_Tombstone$", "").replaceAll("^_", "")
					.replace("TBLCARISABIT", "TBLCASABIT").replace("TBLCARIHAREKET", "TBLCAHAR");
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Map<String, String> s : tablo("SILINECEK_KAYITLAR"))
				if (s.get("TABLO_ADI").equalsIgnoreCase(tablo))
					l.add(s);
			for (Map<String, String> s : sayfa(tarihten(l, p), p))
				sonuc.add(satir("KRITER", s.get("KRITER")));
			return sonuc;
		}

		String tablo = INDIRME.get(method);
		if (tablo != null)
			return sayfa(tarihten(indirilen(tablo, p, k.get("KULLANICI_ADI")), p), p);

		List<Map<String, String>> hesap = hesaplar.hesapla(method, p);
		return hesap == null ? sonuc : hesap;
	}

	// The rows of a download method before date filter and paging.
	private List<Map<String, String>> indirilen(String tablo, Map<String, String> p, String plasiyer) {
		List<Map<String, String>> kaynak;
		if (tablo.equals("TBLBELGEBASLIK"))
			kaynak = hesaplar.bekleyenSiparisler();
		else if (tablo.equals("TBLBELGEKALEM"))
			kaynak = hesaplar.bekleyenSiparisKalemleri();
		else if (tablo.equals("WS_PARAM"))
			kaynak = parametreler(p);
		else
			kaynak = new ArrayList<Map<String, String>>(tablo(tablo));
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : kaynak) {
			// the salesman's own rows (route, odometer), each profile's own rows; the company's users and
			// profile parameters whole (the app picks its own by ID/PROFILE_ID, the van transfer the others)
			String sahibi = s.containsKey("PLASIYERKOD") ? s.get("PLASIYERKOD") : s.get("PLAS_KOD");
			if (sahibi != null && !sahibi.isEmpty() && !sahibi.equals(plasiyer))
				continue;
			String profil = s.get("PROFILE_ID");
			if (profil != null && !profil.isEmpty() && !profil.equals(p(p, "ProfileID")) && !tablo.equals("WS_PARAM"))
				continue;
			if (tablo.equals("WS_RAPORLAR_DETAY") && !s.get("SAYFA_ID").equals(p(p, "Rapor_Id")))
				continue;
			if (!p(p, "Cari_Kodu").isEmpty() && s.containsKey("CARI_KOD") && !s.get("CARI_KOD").equals(p(p, "Cari_Kodu")))
				continue;
			if (!p(p, "Stok_Kodu").isEmpty() && s.containsKey("STOK_KODU") && !s.get("STOK_KODU").equals(p(p, "Stok_Kodu")))
				continue;
			l.add(s);
		}
		return l;
	}

	// WS_PARAM with EN_SON_KAYITLI_CARI_KOD: the highest customer code with the user's new-customer prefix,
	// among the customers and those the app sent.
	private List<Map<String, String>> parametreler(Map<String, String> p) {
		String onek = null;
		for (Map<String, String> w : tablo("WS_KULLANICI"))
			if (w.get("ID").equals(p(p, "userID")))
				onek = w.get("YENICARI_KOD_ONEKI");
		String enSon = "";
		List<Map<String, String>> cariler = new ArrayList<Map<String, String>>(tablo("TBLCASABIT"));
		cariler.addAll(kayitlar("TBLCASABIT"));
		for (Map<String, String> c : cariler) {
			String kod = Sorgu.deger(c, "CARI_KOD");
			if (onek != null && !onek.isEmpty() && kod.startsWith(onek) && kod.compareTo(enSon) > 0)
				enSon = kod;
		}
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : tablo("WS_PARAM")) {
			Map<String, String> m = new LinkedHashMap<String, String>(s);
			if (!enSon.isEmpty())
				m.put("EN_SON_KAYITLI_CARI_KOD", enSon);
			l.add(m);
		}
		return l;
	}

	// Rows changed at or after Tarih (server clock); no Tarih = every row.
	static List<Map<String, String>> tarihten(List<Map<String, String>> satirlar, Map<String, String> p) {
		String tarih = p(p, "Tarih").trim();
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : satirlar) {
			String d = s.get(DEGISIM_TARIHI);
			if (tarih.isEmpty() || d == null || tarihYaz(d).compareTo(tarihYaz(tarih)) >= 0)
				l.add(s);
		}
		return l;
	}

	// yyyy-MM-dd HH:mm:ss[.fff] padded to one comparable length.
	private static String tarihYaz(String t) {
		t = t.replace('T', ' ');
		return (t + "0000-00-00 00:00:00.000".substring(Math.min(t.length(), 23))).substring(0, 23);
	}

	// PageNum 1,2,...; PageSize missing or <= 0 gives every row on page 1 and nothing after.
	static List<Map<String, String>> sayfa(List<Map<String, String>> satirlar, Map<String, String> p) {
		int no = sayi(p(p, "PageNum"), 1);
		int boyut = sayi(p(p, "PageSize"), 0);
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		int bas = boyut > 0 ? (no - 1) * boyut : (no <= 1 ? 0 : satirlar.size());
		int son = boyut > 0 ? Math.min(satirlar.size(), no * boyut) : satirlar.size();
		for (int i = Math.max(0, bas); i < son; i++)
			l.add(gonderilen(satirlar.get(i)));
		return l;
	}

	private static int sayi(String s, int varsayilan) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return varsayilan;
		}
	}

	public static Map<String, String> satir(String... ad_deger) {
		Map<String, String> s = new LinkedHashMap<String, String>();
		for (int i = 0; i < ad_deger.length; i += 2)
			s.put(ad_deger[i], ad_deger[i + 1]);
		return s;
	}

	// ---- storing ----

	private synchronized void ekle(String ad, Map<String, String> kayit) {
		List<Map<String, String>> l = alinan.get(ad);
		if (l == null) {
			l = new ArrayList<Map<String, String>>();
			alinan.put(ad, l);
		}
		l.add(kayit);
	}

	// Adds the record, or replaces the one with the same key value.
	private synchronized void yerlestir(String ad, Map<String, String> kayit, String anahtar) {
		List<Map<String, String>> l = alinan.get(ad);
		if (l != null)
			for (int i = 0; i < l.size(); i++)
				if (Sorgu.deger(l.get(i), anahtar).equals(Sorgu.deger(kayit, anahtar))) {
					l.set(i, kayit);
					return;
				}
		ekle(ad, kayit);
	}

	// Replaces the records whose column equals the value by the new ones.
	private synchronized void degistirKayitlar(String ad, String kolon, String deger, List<Map<String, String>> yeniler) {
		List<Map<String, String>> l = alinan.get(ad);
		if (l != null)
			l.removeIf(s -> Sorgu.deger(s, kolon).equals(deger));
		for (Map<String, String> y : yeniler)
			ekle(ad, y);
	}

	private List<Map<String, String>> kaydet(String method, String[] kayit, Map<String, String> p) {
		String tablo = kayit[0], anahtar = kayit[1], durum = kayit[2];
		List<Map<String, String>> sonuc = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : Json.satirlar(p(p, "YeniKayit"))) {
			String deger = Sorgu.deger(s, anahtar);
			yerlestir(method, s, anahtar);
			yerlestir(tablo, s, anahtar);
			if (tablo.equals("TBLBELGEBASLIK")) {
				List<Map<String, String>> kalemler = Json.satirlar(p(p, "YeniKayitKalem"));
				degistirKayitlar(method + "/YeniKayitKalem", "GUID_FISNO", deger, kalemler);
				for (Map<String, String> k : kalemler)
					degistirKayitlar(method + "/YeniKayitKalemSeri", "SATIRNO", Sorgu.deger(k, "SATIRNO"), new ArrayList<Map<String, String>>());
				for (Map<String, String> seri : Json.satirlar(p(p, "YeniKayitKalemSeri")))
					ekle(method + "/YeniKayitKalemSeri", seri);
			}
			if (p.containsKey("OzelHesapKayitlari")) {
				List<Map<String, String>> ozel = new ArrayList<Map<String, String>>();
				for (Map<String, String> o : Json.satirlar(p(p, "OzelHesapKayitlari")))
					if (Sorgu.deger(o, "TAHSILAT_NO").equals(deger))
						ozel.add(o);
				degistirKayitlar(method + "/OzelHesapKayitlari", "TAHSILAT_NO", deger, ozel);
			}
			// 0 new -> 1, 2 changed -> 3, 4 deleted -> 5; MRK_AKTARILDI -> 1
			String gelen = Sorgu.deger(s, durum);
			String yeni = durum.equals("PLAS_AKTARIM_TURU") && (gelen.equals("2") || gelen.equals("4"))
					? String.valueOf(Integer.parseInt(gelen) + 1) : "1";
			sonuc.add(satir("Key", deger, "Value", yeni));
		}
		return sonuc;
	}

	// Transfer state of the records the app sent, as the ERP's tables (_TBLNAKIT, _TBLSIPAMAS, _TBLFATUIRS...) show it.
	private List<Map<String, String>> aktarilan(String ad) {
		String tablo = ad.replaceAll("^_", "");
		boolean siparis = tablo.equalsIgnoreCase("TBLSIPAMAS");
		if (siparis || tablo.equalsIgnoreCase("TBLFATUIRS"))
			tablo = "TBLBELGEBASLIK";
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : kayitlar(tablo)) {
			String ftirsip = Sorgu.deger(s, "FTIRSIP");
			if (tablo.equals("TBLBELGEBASLIK") && siparis != (ftirsip.equals("6") || ftirsip.equals("7")))
				continue;
			Map<String, String> m = new LinkedHashMap<String, String>(s);
			boolean iptal = Sorgu.deger(s, "SILINDI_FLG").equals("1") || Sorgu.deger(s, "PLAS_AKTARIM_TURU").equals("4");
			m.put("MRK_AKTARILDI", "1");
			m.put("MRK_ONAYLANDI", Sorgu.deger(s, "MRK_ONAYLANDI").isEmpty() ? "0" : Sorgu.deger(s, "MRK_ONAYLANDI"));
			m.put("IPTAL_FLG", iptal ? "E" : (Sorgu.deger(s, "IPTAL_FLG").isEmpty() ? "H" : Sorgu.deger(s, "IPTAL_FLG")));
			m.put("IPTAL_EDILDI", iptal ? "E" : (Sorgu.deger(s, "IPTAL_EDILDI").isEmpty() ? "H" : Sorgu.deger(s, "IPTAL_EDILDI")));
			l.add(m);
		}
		return l;
	}

	// ---- update ----

	// Islem: the server's APK is newer than the device's file (Tarih); Ust_Versiyon: the server's version when higher.
	private List<Map<String, String>> versiyon(Map<String, String> p) {
		List<Map<String, String>> sonuc = new ArrayList<Map<String, String>>();
		for (Map<String, String> prg : tablo("PROGRAMLAR"))
			if (prg.get("PROGRAM_NO").equals("1")) {
				boolean yeni = tarihYaz(prg.get("TARIH")).compareTo(tarihYaz(p(p, "Tarih"))) > 0;
				String sunucuda = prg.get("VERSIYON");
				long s = sayi(sunucuda.replace(".", ""), 0), c = sayi(p(p, "Versiyon").replace(".", ""), 0);
				sonuc.add(satir("Islem", String.valueOf(yeni), "Ust_Versiyon", s > c ? sunucuda : ""));
			}
		return sonuc;
	}
}

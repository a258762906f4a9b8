// Stand-in for the app's ERP web service mplusserver.asmx: the online look-ups, computed from the stand-in's
// tables (customer statement and movement detail, order history, order and delivery detail, stock by warehouse,
// last sale prices to a customer, customer risk, orders waiting to be invoiced, free reports and their counts).
// The ERP's documents are the rows of TBLBELGEBASLIK/TBLBELGEKALEM (FTIRSIP 6 order, 1 invoice, 3 waybill);
// an invoice or waybill line delivers an order line through STHAR_SIPNUM = the order's FATIRS_NO.
package mplusserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Hesaplar {

	private final MplusServer sunucu;

	Hesaplar(MplusServer sunucu) {
		this.sunucu = sunucu;
	}

	// null: the method is not a look-up.
	List<Map<String, String>> hesapla(String method, Map<String, String> p) {
		switch (method.toLowerCase(Locale.ROOT)) {
		case "getcariekstre": return ekstre(p(p, "Cari_Kodu"));
		case "getcari_hareket_detayi": return belgeKalemleri(p(p, "Fisno"), p(p, "Cari_Kodu"));
		case "getcari_butun_siparisler": return siparisler(p);
		case "getcari_butun_siparisler_detay": return siparisDetay(p(p, "Guid_Fisno"), p(p, "belge_Yeri"));
		case "getbelge_teslim_detayi": return teslimDetay(p(p, "Fisno"));
		case "geturun_bazli_depo_bakiye": return depoBakiye(p(p, "Stok_Kodu"));
		case "geturun_cari_bazli_satis_fiyatlari": return sonFiyatlar(p(p, "Stok_Kodu"), p(p, "Cari_Kodu"), p(p, "Tipi"));
		case "riskhesapla_json": {
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			if (cari(p(p, "CariKodu")) != null)
				l.add(risk(p(p, "CariKodu")));
			return l;
		}
		case "getcarisktop_json": {
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Map<String, String> c : sunucu.tablo("TBLCASABIT"))
				l.add(risk(c.get("CARI_KOD")));
			return MplusServer.sayfa(l, p);
		}
		case "getcaristokgrupkod_json": {
			String tablo = p(p, "Tablo_Adi").replaceAll("^_", "");
			if (!tablo.matches("(?i)TBLCAGRUP|TBLCARIKOD[1-5]|TBLSTGRUP|TBLSTOKKOD[1-5]"))
				return new ArrayList<Map<String, String>>();
			return MplusServer.sayfa(MplusServer.tarihten(sunucu.tablo(tablo), p), p);
		}
		case "getserbestraporsorgula_json":
			return MplusServer.sayfa(Sorgu.calistir(p(p, "Sorgu"), this::nesne), p);
		case "getsorgucount_json": {
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			l.add(MplusServer.satir("Count", String.valueOf(Sorgu.calistir(p(p, "Sorgu"), this::nesne).size())));
			return l;
		}
		default: return null;
		}
	}

	private static String p(Map<String, String> p, String ad) {
		String d = p.get(ad);
		return d == null ? "" : d;
	}

	private static double d(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static String t(double d) {
		return String.format(Locale.ROOT, "%.2f", d);
	}

	private static String s(Map<String, String> satir, String kolon) {
		return satir == null ? "" : Sorgu.deger(satir, kolon);
	}

	private Map<String, String> bul(String tablo, String kolon, String deger) {
		for (Map<String, String> s : sunucu.tablo(tablo))
			if (s(s, kolon).equals(deger))
				return s;
		return null;
	}

	private Map<String, String> cari(String kod) {
		return bul("TBLCASABIT", "CARI_KOD", kod);
	}

	// yyyy-MM-dd... -> dd.MM.yyyy
	private static String gunAyYil(String tarih) {
		try {
			return LocalDate.parse(tarih.substring(0, 10)).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
		} catch (Exception e) {
			return tarih;
		}
	}

	// ---- documents ----

	private Map<String, String> baslik(String fisno) {
		return bul("TBLBELGEBASLIK", "FATIRS_NO", fisno);
	}

	private List<Map<String, String>> kalemler(String fisno) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> k : sunucu.tablo("TBLBELGEKALEM"))
			if (s(k, "FISNO").equals(fisno))
				l.add(k);
		return l;
	}

	// Quantity of an order line delivered by invoice and waybill lines.
	private double teslimEdilen(String siparisNo, String stokKodu) {
		double m = 0;
		for (Map<String, String> k : sunucu.tablo("TBLBELGEKALEM"))
			if (s(k, "STHAR_SIPNUM").equals(siparisNo) && s(k, "STOK_KODU").equals(stokKodu))
				m += d(s(k, "STHAR_GCMIK"));
		return m;
	}

	private double kalan(Map<String, String> siparis) {
		double k = 0;
		for (Map<String, String> kalem : kalemler(s(siparis, "FATIRS_NO")))
			k += Math.max(0, d(s(kalem, "STHAR_GCMIK")) - teslimEdilen(s(siparis, "FATIRS_NO"), s(kalem, "STOK_KODU")) ) * d(s(kalem, "STHAR_NF"));
		return k;
	}

	private boolean bekliyor(Map<String, String> siparis) {
		for (Map<String, String> kalem : kalemler(s(siparis, "FATIRS_NO")))
			if (d(s(kalem, "STHAR_GCMIK")) > teslimEdilen(s(siparis, "FATIRS_NO"), s(kalem, "STOK_KODU")))
				return true;
		return false;
	}

	// GetSiparisBaslik_Json: customer orders not yet fully delivered.
	List<Map<String, String>> bekleyenSiparisler() {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> b : sunucu.tablo("TBLBELGEBASLIK"))
			if (s(b, "FTIRSIP").equals("6") && bekliyor(b))
				l.add(b);
		return l;
	}

	// GetSiparisKalem_Json: the lines of those orders.
	List<Map<String, String>> bekleyenSiparisKalemleri() {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> b : bekleyenSiparisler())
			l.addAll(kalemler(s(b, "FATIRS_NO")));
		return l;
	}

	// ---- customer ----

	private List<Map<String, String>> hareketler(String cariKod) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> h : sunucu.tablo("TBLCAHAR"))
			if (s(h, "CARI_KOD").equals(cariKod))
				l.add(h);
		l.sort(Comparator.comparing((Map<String, String> h) -> s(h, "TARIH")).thenComparingDouble(h -> d(s(h, "INC_KEY_NUMBER"))));
		return l;
	}

	private List<Map<String, String>> ekstre(String cariKod) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		double bakiye = 0;
		for (Map<String, String> h : hareketler(cariKod)) {
			double borc = d(s(h, "BORC")), alacak = d(s(h, "ALACAK")), kapatilan = d(s(h, "KAPATILMIS_TUTAR"));
			bakiye += borc - alacak;
			double kalan = borc + alacak - kapatilan;
			Map<String, String> b = baslik(s(h, "BELGE_NO"));
			l.add(MplusServer.satir("YURUYEN_BAKIYE", t(bakiye), "CARI_KOD", cariKod, "CARI_ISIM", s(cari(cariKod), "CARI_ISIM"),
					"BELGE_NO", s(h, "BELGE_NO"), "TARIH", gunAyYil(s(h, "TARIH")), "VADE_TARIHI", gunAyYil(s(h, "VADE_TARIHI")),
					"BORC", t(borc), "ALACAK", t(alacak), "HAREKET_TURU", s(h, "HAREKET_TURU"), "KALAN_TUTAR", t(kalan),
					"KAPATILMIS_TUTAR", t(kapatilan), "FATKALEM_ADEDI", b == null ? "0" : String.valueOf(kalemler(s(h, "BELGE_NO")).size()),
					"KAPATILMIS", kalan <= 0 ? "E" : "H", "ACIKLAMA", s(h, "ACIKLAMA"), "PLASIYER_KODU", s(h, "PLASIYER_KODU")));
		}
		return l;
	}

	private List<Map<String, String>> belgeKalemleri(String fisno, String cariKod) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		Map<String, String> b = baslik(fisno);
		if (b == null || (!cariKod.isEmpty() && !s(b, "CARI_KODU").equals(cariKod)))
			return l;
		for (Map<String, String> k : kalemler(fisno)) {
			double mik = d(s(k, "STHAR_GCMIK")), bf = d(s(k, "STHAR_BF")), nf = d(s(k, "STHAR_NF"));
			l.add(MplusServer.satir("STOK_KODU", s(k, "STOK_KODU"), "STOK_ADI", s(k, "STOK_ADI"), "STHAR_GCMIK", s(k, "STHAR_GCMIK"),
					"STHAR_GCMIK2", s(k, "STHAR_GCMIK2"), "STHAR_BF", s(k, "STHAR_BF"), "STHAR_NF", s(k, "STHAR_NF"),
					"ISKONTO", t((bf - nf) * mik), "TUTAR", t(nf * mik), "STHAR_KDV", s(k, "STHAR_KDV")));
		}
		return l;
	}

	// Orders of the customer (and of its branches when Subeler_Dahil=1): the ERP's (GUID_FISNO "NETSIS") and
	// those the app sent; butun_Siparis_Turu=0 keeps only those still waiting.
	private List<Map<String, String>> siparisler(Map<String, String> p) {
		String cariKod = p(p, "Cari_Kodu");
		String ftirsip = p(p, "ftirsip").isEmpty() ? "6" : p(p, "ftirsip");
		boolean butun = p(p, "butun_Siparis_Turu").equals("1");
		boolean subeler = p(p, "Subeler_Dahil").equals("1");
		List<Map<String, String>> belgeler = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> kalemListeleri = new ArrayList<List<Map<String, String>>>();
		List<Boolean> erpden = new ArrayList<Boolean>();
		List<Map<String, String>> sonuc = new ArrayList<Map<String, String>>();

		for (Map<String, String> b : sunucu.tablo("TBLBELGEBASLIK"))
			if (s(b, "FTIRSIP").equals(ftirsip) && carininMi(s(b, "CARI_KODU"), cariKod, subeler) && (butun || bekliyor(b))) {
				belgeler.add(b);
				kalemListeleri.add(kalemler(s(b, "FATIRS_NO")));
				erpden.add(true);
			}
		List<Map<String, String>> gonderilenKalemler = sunucu.kayitlar("YeniBelgeKayit_Json/YeniKayitKalem");
		for (Map<String, String> b : sunucu.kayitlar("TBLBELGEBASLIK"))
			if (s(b, "FTIRSIP").equals(ftirsip) && carininMi(s(b, "CARI_KODU"), cariKod, subeler)) {
				belgeler.add(b);
				List<Map<String, String>> k = new ArrayList<Map<String, String>>();
				for (Map<String, String> kalem : gonderilenKalemler)
					if (s(kalem, "GUID_FISNO").equals(s(b, "GUID_FISNO")))
						k.add(kalem);
				kalemListeleri.add(k);
				erpden.add(false);
			}

		if (p(p, "Stok_Bazli").equals("1")) {
			Map<String, Map<String, String>> stoklar = new LinkedHashMap<String, Map<String, String>>();
			for (List<Map<String, String>> kl : kalemListeleri)
				for (Map<String, String> k : kl) {
					Map<String, String> st = stoklar.get(s(k, "STOK_KODU"));
					if (st == null) {
						st = MplusServer.satir("STOK_KODU", s(k, "STOK_KODU"), "STOK_ADI", s(k, "STOK_ADI"), "STHAR_GCMIK", t(0),
								"STHAR_GCMIK2", t(0), "FIRMA_DOVTUT", t(0), "DEPO_KODU", s(k, "DEPO_KODU"));
						stoklar.put(s(k, "STOK_KODU"), st);
					}
					for (String a : new String[] { "STHAR_GCMIK", "STHAR_GCMIK2", "FIRMA_DOVTUT" })
						st.put(a, t(d(st.get(a)) + d(s(k, a))));
				}
			sonuc.addAll(stoklar.values());
			return sonuc;
		}

		for (int i = 0; i < belgeler.size(); i++) {
			Map<String, String> b = belgeler.get(i);
			boolean erp = erpden.get(i);
			double siparis = 0, teslim = 0;
			for (Map<String, String> k : kalemListeleri.get(i)) {
				siparis += d(s(k, "STHAR_GCMIK"));
				if (erp)
					teslim += Math.min(d(s(k, "STHAR_GCMIK")), teslimEdilen(s(b, "FATIRS_NO"), s(k, "STOK_KODU")));
			}
			String teslimCari = s(b, "CARI_KOD2").isEmpty() ? s(b, "CARI_KODU") : s(b, "CARI_KOD2");
			double iskonto = d(s(b, "SAT_ISKT")) + d(s(b, "GEN_ISK1T")) + d(s(b, "GEN_ISK2T")) + d(s(b, "GEN_ISK3T"));
			sonuc.add(MplusServer.satir("FATIRS_NO", s(b, "FATIRS_NO"), "CARI_KODU", s(b, "CARI_KODU"),
					"CARI_ISIM", s(cari(s(b, "CARI_KODU")), "CARI_ISIM"), "TESLIM_CARI", teslimCari,
					"TESLIM_CARI_ISIM", s(cari(teslimCari), "CARI_ISIM"), "TARIH", s(b, "TARIH"),
					"FATKALEM_ADEDI", String.valueOf(kalemListeleri.get(i).size()), "TOPLAM_ISKONTO", t(iskonto),
					"BRUTTUTAR", s(b, "BRUTTUTAR"), "GENELTOPLAM", s(b, "GENELTOPLAM"), "KDV", s(b, "KDV"),
					"PLASIYER_KODU", s(b, "KAYIT_YAPAN_KULLANICI").isEmpty() ? s(cari(s(b, "CARI_KODU")), "PLASIYER_KODU") : s(b, "KAYIT_YAPAN_KULLANICI"),
					"GUID_FISNO", erp ? "NETSIS" : s(b, "GUID_FISNO"),
					"DURUM", teslim <= 0 ? "Bekliyor" : (teslim < siparis ? "Kısmi Teslim" : "Teslim Edildi"),
					"MRK_AKTARILDI", "1", "PLAS_AKTARIM_TURU", s(b, "PLAS_AKTARIM_TURU"), "ACIKLAMA", s(b, "ACIKLAMA"),
					"ODEMEGUNU", s(b, "ODEMEGUNU"), "TESLIM_DETAY", t(teslim) + " / " + t(siparis)));
		}
		return sonuc;
	}

	private boolean carininMi(String belgeCari, String cariKod, boolean subeler) {
		return belgeCari.equals(cariKod) || (subeler && s(cari(belgeCari), "MERKEZ_CARI_KOD").equals(cariKod));
	}

	// belge_Yeri 1: an ERP order by its FATIRS_NO; 0: an order the app sent, by its GUID_FISNO.
	private List<Map<String, String>> siparisDetay(String fisno, String belgeYeri) {
		List<Map<String, String>> kaynak = new ArrayList<Map<String, String>>();
		if (belgeYeri.equals("1"))
			kaynak = kalemler(fisno);
		else
			for (Map<String, String> k : sunucu.kayitlar("YeniBelgeKayit_Json/YeniKayitKalem"))
				if (s(k, "GUID_FISNO").equals(fisno))
					kaynak.add(k);
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> k : kaynak) {
			double mik = d(s(k, "STHAR_GCMIK")), bf = d(s(k, "STHAR_BF")), nf = d(s(k, "STHAR_NF"));
			l.add(MplusServer.satir("TUTAR", t(nf * mik), "ISKONTO", t((bf - nf) * mik), "FISNO", s(k, "FISNO"),
					"STHAR_TARIH", s(k, "STHAR_TARIH"), "STOK_ADI", s(k, "STOK_ADI"), "STOK_KODU", s(k, "STOK_KODU"),
					"STHAR_BF", s(k, "STHAR_BF"), "STHAR_NF", s(k, "STHAR_NF"), "STHAR_KDV", s(k, "STHAR_KDV"),
					"STHAR_GCMIK", s(k, "STHAR_GCMIK"), "STHAR_GCMIK2", s(k, "STHAR_GCMIK2"), "STHAR_MALFISK", s(k, "STHAR_MALFISK"),
					"FIRMA_DOVTUT", s(k, "FIRMA_DOVTUT"), "STHAR_ODEGUN", s(k, "STHAR_ODEGUN"), "ACIKLAMA", s(k, "ACIKLAMA")));
		}
		return l;
	}

	// The invoice and waybill lines that delivered the order.
	private List<Map<String, String>> teslimDetay(String siparisNo) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> k : sunucu.tablo("TBLBELGEKALEM"))
			if (!siparisNo.isEmpty() && s(k, "STHAR_SIPNUM").equals(siparisNo))
				l.add(MplusServer.satir("FISNO", s(k, "FISNO"), "STOK_KODU", s(k, "STOK_KODU"), "STHAR_GCMIK", s(k, "STHAR_GCMIK"),
						"STHAR_GCMIK2", s(k, "STHAR_GCMIK2"), "STHAR_NF", s(k, "STHAR_NF"), "STHAR_TARIH", s(k, "STHAR_TARIH"),
						"STHAR_BGTIP", s(k, "STHAR_BGTIP"), "ACIKLAMA", s(k, "ACIKLAMA")));
		return l;
	}

	// ---- stock ----

	private List<Map<String, String>> depoBakiye(String stokKodu) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> ph : sunucu.tablo("TBLSTOKPH"))
			if (s(ph, "STOK_KODU").equals(stokKodu)) {
				double bakiye = d(s(ph, "TOP_GIRIS_MIK")) - d(s(ph, "TOP_CIKIS_MIK"));
				double teslimEdilmemis = d(s(ph, "MUS_TOP_SIPARIS")) - d(s(ph, "MUS_TOP_TESLIM"));
				double gelecek = d(s(ph, "SAT_TOP_SIPARIS")) - d(s(ph, "SAT_TOP_TESLIM"));
				l.add(MplusServer.satir("SUBE_KODU", s(ph, "SUBE_KODU"), "STOK_KODU", stokKodu,
						"STOK_ADI", s(bul("TBLSTSABIT", "STOK_KODU", stokKodu), "STOK_ADI"), "DEPO_KODU", s(ph, "DEPO_KODU"),
						"DEPO_ISMI", s(bul("TBLSTOKDP", "DEPO_KODU", s(ph, "DEPO_KODU")), "DEPO_ISMI"), "MERKEZ_BAKIYE", t(bakiye),
						"TESLIM_EDILMEMIS_MIKTAR", t(teslimEdilmemis), "GELECEK_OLAN_MIKTAR", t(gelecek),
						"ALINABILIR_SIP_MIK", t(bakiye - teslimEdilmemis + gelecek)));
			}
		return l;
	}

	// The product's prices on the customer's documents of that type, newest first.
	private List<Map<String, String>> sonFiyatlar(String stokKodu, String cariKod, String tipi) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> k : sunucu.tablo("TBLBELGEKALEM")) {
			Map<String, String> b = baslik(s(k, "FISNO"));
			if (b != null && s(k, "STOK_KODU").equals(stokKodu) && s(b, "CARI_KODU").equals(cariKod)
					&& (tipi.isEmpty() || s(b, "FTIRSIP").equals(tipi)))
				l.add(MplusServer.satir("FISNO", s(k, "FISNO"), "TARIH", s(b, "TARIH"), "STHAR_BF", s(k, "STHAR_BF"), "STHAR_NF", s(k, "STHAR_NF")));
		}
		l.sort(Comparator.comparing((Map<String, String> r) -> r.get("TARIH")).reversed());
		return l;
	}

	// ---- risk ----

	// TRL = what the customer owes and has outstanding, less its limit and collateral (>= 0: over the limit).
	private Map<String, String> risk(String cariKod) {
		double chb = 0, cha = 0;
		for (Map<String, String> h : hareketler(cariKod)) {
			chb += d(s(h, "BORC"));
			cha += d(s(h, "ALACAK"));
		}
		double car = 0, sar = 0, irs = 0, sip = 0;
		for (Map<String, String> c : sunucu.tablo("TBLMCEK"))
			if (s(c, "CARI_KOD").equals(cariKod))
				car += d(s(c, "TUTAR"));
		for (Map<String, String> c : sunucu.tablo("TBLMSEN"))
			if (s(c, "CARI_KOD").equals(cariKod))
				sar += d(s(c, "TUTAR"));
		for (Map<String, String> b : sunucu.tablo("TBLBELGEBASLIK"))
			if (s(b, "CARI_KODU").equals(cariKod)) {
				if (s(b, "FTIRSIP").equals("3"))
					irs += d(s(b, "GENELTOPLAM"));
				else if (s(b, "FTIRSIP").equals("6"))
					sip += kalan(b);
			}
		Map<String, String> r = bul("TBLCARISK", "CARIKOD", cariKod);
		double tem = d(s(r, "TEMINATI")), rlm = d(s(r, "RISKLIMITI"));
		double chk = chb - cha, ccr = 0, scr = 0;
		return MplusServer.satir("CARI_KOD", cariKod, "CM_BORCT", t(chb), "CM_ALACT", t(cha), "TEM", t(tem), "RLM", t(rlm),
				"CHB", t(chb), "CHA", t(cha), "CHK", t(chk), "CAR", t(car), "CCR", t(ccr), "SAR", t(sar), "SCR", t(scr),
				"IRS", t(irs), "SIP", t(sip), "TRL", t(chk + car + ccr + sar + scr + irs + sip - rlm - tem));
	}

	// ---- free reports ----

	// A report object: a RAPOR_NESNELERI entry (NESNE_ADI, TABLO, KOLONLAR, PARAMETRE_KOLONLARI) or a table by name
	// (_TBLCASABIT = TBLCASABIT). Parameters filter the column they are named after, or the PARAMETRE_KOLONLARI one
	// in their position; an empty value filters nothing.
	private List<Map<String, String>> nesne(String ad, List<String[]> parametreler) {
		Map<String, String> tanim = bul("RAPOR_NESNELERI", "NESNE_ADI", ad);
		String tablo = tanim == null ? ad.replaceAll("^_", "") : s(tanim, "TABLO");
		String[] parametreKolonlari = s(tanim, "PARAMETRE_KOLONLARI").isEmpty() ? new String[0] : s(tanim, "PARAMETRE_KOLONLARI").split(",");
		List<Map<String, String>> satirlar = new ArrayList<Map<String, String>>();
		if (tablo.equalsIgnoreCase("TBLCARISKTOP"))
			for (Map<String, String> c : sunucu.tablo("TBLCASABIT"))
				satirlar.add(risk(c.get("CARI_KOD")));
		else
			satirlar = sunucu.tablo(tablo);
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> satir : satirlar) {
			boolean uygun = true;
			for (int i = 0; i < parametreler.size(); i++) {
				String kolon = parametreler.get(i)[0] != null ? parametreler.get(i)[0]
						: (i < parametreKolonlari.length ? parametreKolonlari[i].trim() : null);
				String deger = parametreler.get(i)[1];
				if (kolon != null && !deger.isEmpty() && !s(satir, kolon).equalsIgnoreCase(deger))
					uygun = false;
			}
			if (!uygun)
				continue;
			if (tanim == null || s(tanim, "KOLONLAR").isEmpty())
				l.add(MplusServer.gonderilen(satir));
			else {
				Map<String, String> m = new LinkedHashMap<String, String>();
				for (String k : s(tanim, "KOLONLAR").split(","))
					m.put(k.trim(), s(satir, k.trim()));
				l.add(m);
			}
		}
		return l;
	}
}

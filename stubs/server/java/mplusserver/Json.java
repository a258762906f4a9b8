// Stand-in for the app's ERP web service mplusserver.asmx: the small JSON reader and writer it needs.
// Every scalar is kept as text (numbers as written, true/false as "true"/"false", null as ""),
// the way the app reads them back with getString.
package mplusserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Json {

	private final String metin;
	private int i;

	private Json(String metin) {
		this.metin = metin;
	}

	// A JSON array of objects (rows); an empty or blank text gives an empty list.
	public static List<Map<String, String>> satirlar(String metin) {
		List<Map<String, String>> satirlar = new ArrayList<Map<String, String>>();
		if (metin == null || metin.trim().isEmpty())
			return satirlar;
		Object deger = new Json(metin).oku();
		if (deger instanceof Map)
			satirlar.add(duzle((Map<?, ?>) deger));
		else if (deger instanceof List)
			for (Object o : (List<?>) deger)
				if (o instanceof Map)
					satirlar.add(duzle((Map<?, ?>) o));
		return satirlar;
	}

	private static Map<String, String> duzle(Map<?, ?> m) {
		Map<String, String> satir = new LinkedHashMap<String, String>();
		for (Map.Entry<?, ?> e : m.entrySet())
			satir.put((String) e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : String.valueOf(e.getValue()));
		return satir;
	}

	private Object oku() {
		bosluk();
		char c = metin.charAt(i);
		if (c == '{') {
			i++;
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			bosluk();
			if (metin.charAt(i) == '}') { i++; return m; }
			while (true) {
				bosluk();
				String ad = (String) oku();
				bosluk(); i++; // ':'
				m.put(ad, oku());
				bosluk();
				if (metin.charAt(i++) == '}') return m;
			}
		}
		if (c == '[') {
			i++;
			List<Object> l = new ArrayList<Object>();
			bosluk();
			if (metin.charAt(i) == ']') { i++; return l; }
			while (true) {
				l.add(oku());
				bosluk();
				if (metin.charAt(i++) == ']') return l;
			}
		}
		if (c == '"') {
			i++;
			StringBuilder sb = new StringBuilder();
			while ((c = metin.charAt(i++)) != '"') {
				if (c == '\\') {
					c = metin.charAt(i++);
					switch (c) {
					case 'n': sb.append('\n'); break;
					case 't': sb.append('\t'); break;
					case 'r': sb.append('\r'); break;
					case 'b': sb.append('\b'); break;
					case 'f': sb.append('\f'); break;
					case 'u': sb.append((char) Integer.parseInt(metin.substring(i, i + 4), 16)); i += 4; break;
					default: sb.append(c);
					}
				} else
					sb.append(c);
			}
			return sb.toString();
		}
		int bas = i;
		while (i < metin.length() && ",]} \t\r\n".indexOf(metin.charAt(i)) < 0)
			i++;
		String kelime = metin.substring(bas, i);
		return kelime.equals("null") ? "" : kelime;
	}

	private void bosluk() {
		while (i < metin.length() && Character.isWhitespace(metin.charAt(i)))
			i++;
	}

	// Rows as a JSON array of objects with string values.
	public static String yaz(List<Map<String, String>> satirlar) {
		StringBuilder sb = new StringBuilder("[");
		for (int s = 0; s < satirlar.size(); s++) {
			if (s > 0) sb.append(',');
			sb.append('{');
			int k = 0;
			for (Map.Entry<String, String> e : satirlar.get(s).entrySet()) {
				if (k++ > 0) sb.append(',');
				metin(sb, e.getKey());
				sb.append(':');
				metin(sb, e.getValue() == null ? "" : e.getValue());
			}
			sb.append('}');
		}
		return sb.append(']').toString();
	}

	private static void metin(StringBuilder sb, String s) {
		sb.append('"');
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20)
					sb.append(String.format("\\u%04x", (int) c));
				else
					sb.append(c);
			}
		}
		sb.append('"');
	}
}

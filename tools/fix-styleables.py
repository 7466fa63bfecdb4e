"""Rewrites an AAR's values for aapt v1: inside declare-styleable an android: attr loses its format, and an
attr named twice in one styleable is kept once (the one that gives a format)."""
import pathlib, re, sys

ATTR = re.compile(r'<attr\b[^>]*?/>')

def fix(text):
    def styleable(m):
        body = m.group(0)
        names = {}
        for a in ATTR.finditer(body):
            n = re.search(r'\bname="([^"]+)"', a.group(0)).group(1)
            if n not in names or "format=" in a.group(0):
                names[n] = a.start()
        def attr(a):
            n = re.search(r'\bname="([^"]+)"', a.group(0)).group(1)
            if names[n] != a.start():
                return ""
            return re.sub(r'\s+format="[^"]*"', "", a.group(0)) if n.startswith("android:") else a.group(0)
        return ATTR.sub(attr, body)
    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)

for path in pathlib.Path(sys.argv[1]).glob("values*/*.xml"):
    text = path.read_text(encoding="utf-8")
    new = fix(text)
    if new != text:
        path.write_text(new, encoding="utf-8")

#!/usr/bin/env python3
"""Runs the stand-ins in this folder: one HTTP server on 127.0.0.1:18080 for the partners the
program reaches by setting, and one on 127.0.0.1:8004 for the payment service that
controllers/handlers/RisClient calls at its fixed localhost address. Each stand-in module in
this folder declares ROUTES: a list of (method, path prefix, handler(request) -> (status, content type, body)
or (status, content type, body, extra headers)). Query keys without a value (as in ?wsdl) are kept, with ''."""
import importlib, json, os, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)


class Request:
    def __init__(self, method, path, query, headers, body):
        self.method, self.path, self.query, self.headers, self.body = method, path, query, headers, body

    def json(self):
        return json.loads(self.body or b'null')


def load_routes(port):
    routes = []
    for name in sorted(os.listdir(HERE)):
        if name.endswith('.py') and name != 'server.py':
            module = importlib.import_module(name[:-3])
            if getattr(module, 'PORT', 18080) == port:
                routes.extend(getattr(module, 'ROUTES', []))
    # longest prefix first
    return sorted(routes, key=lambda r: -len(r[1]))


def make_handler(routes):
    class Handler(BaseHTTPRequestHandler):
        def handle_any(self):
            parts = urlsplit(self.path)
            if self.headers.get('Transfer-Encoding', '').lower() == 'chunked':  # CXF sends larger SOAP bodies chunked
                body = b''
                while True:
                    size = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
                    chunk = self.rfile.read(size + 2)[:size]
                    if not size:
                        break
                    body += chunk
            else:
                length = int(self.headers.get('Content-Length') or 0)
                body = self.rfile.read(length) if length else b''
            request = Request(self.command, parts.path, parse_qs(parts.query, keep_blank_values=True), self.headers, body)
            for method, prefix, handler in routes:
                if method in (self.command, '*') and parts.path.startswith(prefix):
                    status, ctype, out, *extra = handler(request)
                    break
            else:
                status, ctype, out, extra = 404, 'text/plain', 'no stand-in for ' + parts.path, []
            data = out if isinstance(out, bytes) else (out if isinstance(out, str) else json.dumps(out, ensure_ascii=False)).encode('utf-8')
            self.send_response(status)
            self.send_header('Content-Type', ctype + ('; charset=utf-8' if ctype.startswith(('text', 'application')) else ''))
            self.send_header('Content-Length', str(len(data)))
            for name, value in (extra[0] if extra else {}).items():
                self.send_header(name, value)
            self.end_headers()
            self.wfile.write(data)
        do_GET = do_POST = do_PUT = do_DELETE = handle_any

        def log_message(self, fmt, *args):
            sys.stderr.write('%s %s\n' % (self.command, self.path))
    return Handler


if __name__ == '__main__':
    servers = [ThreadingHTTPServer(('127.0.0.1', port), make_handler(load_routes(port))) for port in (18080, 8004)]
    for server in servers[1:]:
        threading.Thread(target=server.serve_forever, daemon=True).start()
    servers[0].serve_forever()

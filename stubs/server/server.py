#!/usr/bin/env python3
"""Stand-in for the Brivivel backend (not the real service): a JSON-RPC 2.0 server on localhost.

It keeps everything in memory, starting from data.json beside it, and answers the methods that
RpcApi and SessionManager call. Usage: server.py [--port N] [--port-file FILE] [--data FILE].
Port 0 (the default) takes a free port; the server prints http://localhost:<port>/ and writes the
port to --port-file. POST / is JSON-RPC, POST /upload stores an image and answers its url,
GET /files/<id> serves it, GET /verify/<email> verifies an email as the emailed link would.
A call with an event header (an event stage) gets the config and settings of the app that holds
that event's config, else a plain config for the event.
"""
import argparse
import base64
import copy
import datetime
import inspect
import itertools
import json
import os
import threading
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

APP_HEADER = 'x-kitapps-application-id'
SESSION_HEADER = 'x-kitapps-application-session'
DEVICE_HEADER = 'x-kitapps-application-instance'
EVENT_HEADER = 'x-kitapps-application-event'
INVALID_SESSION, UNKNOWN_DEVICE, FAILED, EMAIL_NOT_VERIFIED = -32001, -32002, -32603, -32610
MAX_PASSWORD_FAILURES = 3


class RpcError(Exception):
    def __init__(self, code, message, data=None):
        super().__init__(message)
        self.code, self.message, self.data = code, message, data


class Forbidden(Exception):
    """Refused before any method runs: the client sees HTTP 403."""


def fail(message, data=None, code=FAILED):
    raise RpcError(code, message, data)


class Backend:
    def __init__(self, data):
        self.data = data
        self.page_size = data['pageSize']
        self.events = {e['id']: e for e in data['events']}
        self.orgs = {o['id']: o for o in data['organizations']}
        self.attendees = {a['id']: a for a in data['attendees']}
        self.devices, self.sessions, self.users, self.files, self.messages = {}, {}, {}, {}, []
        self.counter = itertools.count(1)
        self.lock = threading.Lock()
        for account in data['accounts']:
            self.new_user(email=account['email'], password=account['password'], emailVerified=True)

    def new_user(self, **fields):
        template = self.data['user']
        uid = 'usr-%d' % next(self.counter)
        user = {'id': uid, 'attrs': copy.deepcopy(template['attrs']), 'email': template['email'],
                'password': template['password'], 'emailVerified': template['emailVerified'],
                'joined': set(template['joined']), 'attended': set(template['joined']),
                'followed': set(template['followed']), 'failures': 0}
        user.update(fields)
        self.users[uid] = user
        return user

    def new_session(self, user):
        sid = uuid.uuid4().hex
        self.sessions[sid] = user['id']
        return sid

    # ---- dispatch -------------------------------------------------------------------------
    def call(self, headers, method, params):
        app = self.data['apps'].get(headers.get(APP_HEADER))
        if app is None:
            raise Forbidden('Unknown application')
        if method == 'device.registerWithSession':
            user = self.new_user()
            device = 'dev-' + uuid.uuid4().hex
            self.devices[device] = user['id']
            return {'device': device, 'session': self.new_session(user)}
        if method == 'device.restoreSession':
            uid = self.devices.get(headers.get(DEVICE_HEADER))
            if uid is None:
                fail('Unknown device', code=UNKNOWN_DEVICE)
            return self.new_session(self.users[uid])
        # An event stage (event header) is answered by the app that holds the event's config, if any.
        self.event = self.events.get(headers.get(EVENT_HEADER))
        app = next((a for a in self.data['apps'].values()
                    if self.event and a['config'].get('eventId') == self.event['id']), app)
        uid = self.sessions.get(headers.get(SESSION_HEADER))
        if uid is None:
            fail('Invalid session', code=INVALID_SESSION)
        handler = getattr(self, 'rpc_' + method.replace('.', '_'), None)
        if handler is None:
            fail('Method not found', code=-32601)
        try:
            inspect.signature(handler).bind(app, None, *params)
        except TypeError:
            fail('Invalid params', code=-32602)
        return handler(app, self.users[uid], *params)

    # ---- views ----------------------------------------------------------------------------
    @staticmethod
    def day(offset):
        return (datetime.date.today() + datetime.timedelta(days=offset)).isoformat()

    @staticmethod
    def badge(attendee_id, attrs):
        return {'id': 'badge-' + attendee_id, 'attrs': attrs}

    def event_view(self, e, user):
        joined, attended = e['id'] in user['joined'], e['id'] in user['attended']
        org = self.orgs[e['org']]
        card = {'title': e['title'], 'description': e.get('description'), 'venue': e.get('venue'),
                'startDate': self.day(e['start']), 'endDate': self.day(e['start'] + e['days'] - 1),
                'lat': e.get('lat', 0), 'lng': e.get('lng', 0), 'buttonLink': e.get('buttonLink'),
                'featured': 'featured' in e, 'codeRequired': 'invitationCode' in e,
                'featuredFeatures': [f for f in org['features'] if f['type'] in ('speakers', 'sponsors')]}
        return {'id': e['id'], 'card': card,
                'organization': {'id': org['id'], 'name': org['descriptor']['name']},
                'attendee': {'id': 'att-' + user['id'], 'checkedIn': joined} if attended else None,
                'suggested': bool(e.get('suggested')), 'checkedIn': joined, 'attended': attended,
                'access': not e.get('membersOnly') or e['org'] in user['followed']}

    def org_view(self, o, user):
        upcoming = [e for e in self.org_events(o['id']) if e['start'] + e['days'] > 0]
        return {'id': o['id'], 'followed': o['id'] in user['followed'], 'upcomingEventsCount': len(upcoming),
                'organizationProfile': {'id': o['id'], 'descriptor': o['descriptor'], 'features': o['features']}}

    def attendee_view(self, a):
        return {'id': a['id'], 'badge': self.badge(a['id'], a['attrs']), 'banned': bool(a.get('banned')),
                'precreated': bool(a.get('precreated')),
                # showable as far as pre-creation goes: every attendee who joined, and the precreated ones so marked
                'precreatedShowable': not a.get('precreated') or bool(a.get('precreatedShowable'))}

    def profile_view(self, user):
        return {'badge': self.badge(user['id'], user['attrs']), 'email': user['email'],
                'emailVerified': user['emailVerified'],
                'social': {'brivivel': user['email']} if user['email'] else {}}

    def listed_events(self):
        return [e for e in self.data['events'] if not e.get('hidden')]

    def org_events(self, org_id):
        return [e for e in self.listed_events() if e['org'] == org_id]

    # ---- streams: a cursor names the list and the offset after the items already given ------
    def stream_items(self, user, kind, arg):
        if kind == 'events':
            return [self.event_view(e, user) for e in self.event_list(arg)]
        if kind == 'orgEvents':
            org_id, which = arg
            events = self.org_events(org_id)
            if which == 'featured':
                events = [e for e in events if 'featured' in e]
            return [self.event_view(e, user) for e in sorted(events, key=lambda e: e['start'])]
        query = (arg.get('query') or '').lower()
        if arg.get('organizationsType') == 'FOLLOWED':
            orgs = [o for o in self.data['organizations'] if o['id'] in user['followed']]
        else:
            orgs = [o for o in self.data['organizations'] if query and query in ' '.join(
                filter(None, (o['descriptor'].get(k) for k in ('name', 'description', 'location')))).lower()]
        return [self.org_view(o, user) for o in orgs]

    def event_list(self, config):
        kind, events = config.get('eventsType'), self.listed_events()
        if kind == 'UPCOMING':
            return sorted((e for e in events if e['start'] + e['days'] > 0), key=lambda e: e['start'])
        if kind == 'PAST':
            return sorted((e for e in events if e['start'] + e['days'] <= 0), key=lambda e: -e['start'])
        query = (config.get('searchQuery') or '').lower()
        return [e for e in events if query and query in ' '.join(
            filter(None, (e['title'], e.get('venue'), e.get('description')))).lower()]

    def page(self, user, kind, arg, offset):
        items = self.stream_items(user, kind, arg)
        end = offset + self.page_size
        cursor = base64.urlsafe_b64encode(json.dumps([kind, arg, end]).encode()).decode()
        return {'items': items[offset:end], 'cursor': cursor, 'hasNext': end < len(items), 'count': len(items)}

    def next_page(self, user, cursor, kinds):
        try:
            kind, arg, offset = json.loads(base64.urlsafe_b64decode(cursor.encode()))
        except (ValueError, AttributeError):
            kind = None
        if kind not in kinds:
            fail('Invalid cursor', code=-32602)
        return self.page(user, kind, arg, offset)

    # ---- methods (rpc_<service>_<name>) ---------------------------------------------------
    def rpc_config_get(self, app, user):
        e = self.event
        if e and app['config'].get('eventId') != e['id']:  # an event no app holds: a plain event config
            return {'id': e['id'], 'data': {'type': 'event', 'name': e['title'], 'eventId': e['id'], 'features': []}}
        return {'id': self.app_id(app), 'data': app['config']}

    def app_id(self, app):
        return next(k for k, v in self.data['apps'].items() if v is app)

    def rpc_settings_get(self, app, user):
        return app['settings']

    def rpc_events_local(self, app, user):
        events = [e for e in self.data['events'] if e['id'] in user['joined'] or e['id'] in user['attended']
                  or (not e.get('hidden') and ('featured' in e or e.get('suggested')))]
        return {'items': [self.event_view(e, user) for e in events],
                'featuredOrder': {e['id']: e['featured'] for e in events if 'featured' in e}}

    def rpc_events_initialFetch(self, app, user, config):
        return self.page(user, 'events', config, 0)

    def rpc_events_fetchPage(self, app, user, cursor):
        return self.next_page(user, cursor, ('events',))

    def rpc_events_findByCode(self, app, user, code):
        if user.get('unknownCodes', 0) >= MAX_PASSWORD_FAILURES:  # no more guessing of codes
            fail('Too many unknown event codes')
        code = (code or '').strip().upper()
        event = next((e for e in self.data['events'] if code and e.get('code') == code), None)
        if event is None:
            user['unknownCodes'] = user.get('unknownCodes', 0) + 1
            return {'status': 'NOT_FOUND', 'event': None}
        return {'status': 'FOUND', 'event': self.event_view(event, user)}

    def rpc_events_join(self, app, user, event_id, code):
        e = self.events.get(event_id)
        if e is None:
            fail('Permission denied')
        if event_id not in user['joined']:
            if e.get('registrationClosed') and event_id not in user['attended']:
                fail('Registration is closed', {'organizerEmail': e['organizerEmail']})
            if 'invitationCode' in e and (code or '').upper() != e['invitationCode']:
                fail('Invalid Brivivel App event code')
            if 'invitationList' in e and user['email'] not in e['invitationList']:
                fail('Checkin is closed by invitations list')
            if e.get('emailVerificationRequired') and not (user['email'] and user['emailVerified']):
                fail('Email verification required', code=EMAIL_NOT_VERIFIED)
            user['joined'].add(event_id)
            user['attended'].add(event_id)
        missing = {k: label for k, label in e.get('askFields', {}).items() if not user['attrs'].get(k)}
        return {'eventId': event_id, 'suggestedFields': missing}

    def rpc_events_checkout(self, app, user, event_id):
        if event_id not in user['joined']:
            fail('Permission denied')
        user['joined'].discard(event_id)
        return True

    def rpc_organizations_initialFetch(self, app, user, config):
        return self.page(user, 'orgs', config, 0)

    def rpc_organizations_fetchPage(self, app, user, cursor):
        return self.next_page(user, cursor, ('orgs',))

    def org(self, org_id):
        if org_id not in self.orgs:
            fail('Organization not found')
        return self.orgs[org_id]

    def rpc_organizations_get(self, app, user, org_id):
        return self.org_view(self.org(org_id), user)

    def rpc_organizations_events(self, app, user, org_id):
        self.org(org_id)
        lists = {}
        for which in ('all', 'featured'):
            items = self.stream_items(user, 'orgEvents', [org_id, which])
            lists[which] = {'items': items[:5], 'totalCount': len(items)}
        return lists

    def rpc_organizations_eventsInitialFetch(self, app, user, org_id, which):
        self.org(org_id)
        return self.page(user, 'orgEvents', [org_id, which], 0)

    def rpc_organizations_eventsFetchPage(self, app, user, cursor):
        return self.next_page(user, cursor, ('orgEvents',))

    def rpc_organizations_follow(self, app, user, org_id):
        if not (user['email'] and user['emailVerified']):
            fail('Email verification required', code=EMAIL_NOT_VERIFIED)
        user['followed'].add(self.org(org_id)['id'])
        return True

    def rpc_organizations_unfollow(self, app, user, org_id):
        user['followed'].discard(self.org(org_id)['id'])
        return True

    def rpc_chat_send(self, app, user, from_badge, to_badge, text):
        if from_badge != 'badge-' + user['id']:
            fail('Permission denied')
        peer = next((a for a in self.attendees.values() if 'badge-' + a['id'] == to_badge), None)
        if peer is None and to_badge[len('badge-'):] not in self.users:
            fail('Unknown recipient')
        if peer and peer.get('blockedUser'):
            fail('You were blocked.')
        if peer and peer.get('messagingDisabled'):
            fail('Recipient disabled messaging.')
        if not (text or '').strip():
            fail('Empty message', code=-32602)
        message = {'id': 'msg-%d' % next(self.counter), 'rev': '1-' + uuid.uuid4().hex[:8],
                   'from': from_badge, 'to': to_badge, 'text': text}
        self.messages.append(message)
        return {'id': message['id'], 'rev': message['rev']}

    def rpc_ads_all(self, app, user, last_rev):
        latest = {}
        for ad in self.data['ads']:
            if ad['id'] not in latest or ad['rev'] > latest[ad['id']]['rev']:
                latest[ad['id']] = ad
        items = sorted((ad for ad in latest.values() if last_rev is None or ad['rev'] > last_rev),
                       key=lambda ad: ad['rev'])
        return {'items': items, 'totalCount': len(items)}

    def rpc_attendees_recents(self, app, user):
        items = [dict(self.attendee_view(a), name=('%s %s' % (a['attrs'].get('firstName', ''), a['attrs'].get('lastName', ''))).strip(),
                      icon=a['attrs'].get('icon')) for a in self.data['attendees']]
        return {'items': items, 'totalCount': len(items)}

    def rpc_attendees_me(self, app, user):
        return {'id': 'att-' + user['id'], 'badge': self.badge(user['id'], user['attrs']),
                'banned': False, 'precreated': False, 'precreatedShowable': False}

    def rpc_attendees_search(self, app, user, query):
        query = (query or '').lower()
        items = [self.attendee_view(a) for a in self.data['attendees'] if query in
                 ('%s %s' % (a['attrs'].get('firstName', ''), a['attrs'].get('lastName', ''))).lower()]
        return {'items': items, 'totalCount': len(items)}

    def rpc_profile_get(self, app, user):
        return self.profile_view(user)

    def rpc_profile_save(self, app, user, attrs):
        if not (attrs.get('firstName') or '').strip():
            fail('Name is empty', code=-32602)
        user['attrs'].update({k: v for k, v in attrs.items() if k in user['attrs']})
        return True

    def rpc_badge_tags(self, app, user):
        return {'items': self.data['badgeTags'], 'totalCount': len(self.data['badgeTags'])}

    def email_free(self, user, email):
        if not email or '@' not in email:
            fail('Invalid email', code=-32602)
        if any(u['email'] == email for u in self.users.values() if u is not user):
            fail('Email is already used')

    def check_password(self, user, password):
        if user['failures'] >= MAX_PASSWORD_FAILURES:
            raise Forbidden('Too many failed password checks')
        if user['password'] is None or password != user['password']:
            user['failures'] += 1
            if user['failures'] >= MAX_PASSWORD_FAILURES:
                raise Forbidden('Too many failed password checks')
            fail('Permission denied')
        user['failures'] = 0

    def rpc_profile_connect(self, app, user, email, password):
        if user['email']:
            fail('Permission denied')
        self.email_free(user, email)
        if not password:
            fail('Invalid password', code=-32602)
        user.update(email=email, password=password, emailVerified=False)
        return True

    def rpc_profile_changeCredentials(self, app, user, email, password):
        self.check_password(user, password)
        self.email_free(user, email)
        if email != user['email']:
            user.update(email=email, emailVerified=False)
        return True

    def rpc_profile_changePassword(self, app, user, old_password, new_password):
        self.check_password(user, old_password)
        if not new_password:
            fail('Invalid password', code=-32602)
        user['password'] = new_password
        return True


class Handler(BaseHTTPRequestHandler):
    backend = None

    def answer(self, status, body, content_type='application/json'):
        if isinstance(body, str):
            body = body.encode()
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0)))
        if self.path == '/upload':
            with self.backend.lock:
                file_id = 'f%d' % next(self.backend.counter)
                self.backend.files[file_id] = body
            return self.answer(200, 'http://%s/files/%s' % (self.headers['Host'], file_id), 'text/plain')
        try:
            request = json.loads(body)
            with self.backend.lock:
                result = self.backend.call({k.lower(): v for k, v in self.headers.items()},
                                           request['method'], request.get('params') or [])
            reply = {'jsonrpc': '2.0', 'id': request.get('id'), 'result': result}
        except Forbidden as e:
            return self.answer(403, str(e), 'text/plain')
        except RpcError as e:
            error = {'code': e.code, 'message': e.message}
            if e.data is not None:
                error['data'] = e.data
            reply = {'jsonrpc': '2.0', 'id': request.get('id'), 'error': error}
        except (ValueError, KeyError):
            reply = {'jsonrpc': '2.0', 'id': None, 'error': {'code': -32700, 'message': 'Parse error'}}
        self.answer(200, json.dumps(reply))

    def do_GET(self):
        if self.path.startswith('/files/') and self.path[7:] in self.backend.files:
            return self.answer(200, self.backend.files[self.path[7:]], 'application/octet-stream')
        if self.path.startswith('/verify/'):
            with self.backend.lock:
                users = [u for u in self.backend.users.values() if u['email'] == self.path[8:]]
                for user in users:
                    user['emailVerified'] = True
            return self.answer(200 if users else 404, 'verified' if users else 'unknown email', 'text/plain')
        self.answer(404, 'not found', 'text/plain')

    def log_message(self, fmt, *args):
        pass


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument('--port', type=int, default=0)
    parser.add_argument('--port-file')
    parser.add_argument('--data', default=os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json'))
    args = parser.parse_args()
    with open(args.data) as f:
        Handler.backend = Backend(json.load(f))
    server = ThreadingHTTPServer(('localhost', args.port), Handler)
    port = server.server_address[1]
    if args.port_file:
        with open(args.port_file, 'w') as f:
            f.write('%d\n' % port)
    print('http://localhost:%d/' % port, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
